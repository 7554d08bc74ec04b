/*
 * Runs the NDSUtilities console as a user would, feeding a script through System.in and reading
 * what it printed to System.out. The registry file is named by the nds.registry property and
 * placed in the temporary folder, so a second run in the same test sees what the first left.
 * facade builds one ServiceFacade element for the load file.
 */
package gov.va.med.namingdirectory.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NDSUtilitiesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String facade(String name, String state, String url, int priority)
	{
		// The name is reused for the description, signature and location, so the output can be
		// matched by it.
		return "<ServiceFacade><Name>" + name + "</Name><Description>" + name + " desc</Description><State>" + state
			+ "</State><Technology>jms</Technology><MajorVersion>1</MajorVersion><MinorVersion>0</MinorVersion>"
			+ "<RevisionNumber>0</RevisionNumber><BuildNumber>1</BuildNumber><Signature>" + name + "Sig</Signature>"
			+ "<Location>jms/" + name + "</Location><Provider>TeamX</Provider><URL>" + url + "</URL><Priority>"
			+ priority + "</Priority></ServiceFacade>";
	}

	/** Runs the console as TeamA on the piped script and returns what it printed. */
	private static String run(String script) throws Exception
	{
		// Saved so the finally block can put back the real streams even if main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try
		{
			System.setIn(new ByteArrayInputStream(script.getBytes("UTF-8")));
			System.setOut(new PrintStream(buf, true));
			NDSUtilities.main(new String[] { "t3://localhost:7001", "TeamA" });
		}
		finally
		{
			System.setIn(in);
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void pipedScriptAddsListsUpdatesAndRemovesOnTheServer() throws Exception
	{
		File xml = tmp.newFile("services.xml");
		Files.write(xml.toPath(), ("<LoadNDS><ServiceFacades>" + facade("Alpha", "AVAILABLE", "t3://a:7001", 5)
			+ facade("Beta", "BALK", "t3://b:7001", 2) + facade("Gamma", "RETIRED", "t3://c:7001", 1)
			+ "</ServiceFacades></LoadNDS>").getBytes("UTF-8"));
		System.setProperty("nds.registry", new File(tmp.getRoot(), "nds.ser").getPath());
		try
		{
			// Adds the three facades, lists twice and updates service 2; the blank lines and y
			// answer the update prompts, one of them taking the new description. Then it removes
			// 1, lists, tries the missing 9, gives u with no id, shows help and quits. The last l
			// comes after q and is never read.
			String text = run("a " + xml + "\nl\nl all\nu 2\n\nBeta changed\n\n\n\n\n\n\ny\nr 1\nl\nu 9\nu\nh\nq\nl\n");
			assertTrue(text, text.contains("Added service 3: Gamma"));
			assertTrue(text, text.contains("Provider: TeamX\n\t\tLocation: jms/Alpha\n\t\tService State: AVAILABLE"));
			assertTrue(text, text.contains("Priority: 5\n\t\tURL: t3://a:7001"));
			assertTrue(text, text.contains("Updated service 2: Beta"));
			String after = text.substring(text.indexOf("Removed service 1: Alpha"));
			// Updating as TeamA replaces the provider TeamX that the file gave.
			assertTrue(after, after.contains("Service ID: 2\tProvider: TeamA") && after.contains("Description: Beta changed"));
			assertFalse(after, after.contains("Service ID: 1"));
			assertTrue(after, after.contains("Service not found: 9\nNDSUtilities > Specify service id\n"));
			assertTrue(after, after.endsWith("q - Quits the application\nNDSUtilities > "));
			// a later run sees the same registry and quits at the end of its input
			text = run("l\n");
			// The output ends with a prompt, because the run stops when its input runs out.
			assertTrue(text, text.startsWith("NDSUtilities > Service ID: 2") && text.endsWith("NDSUtilities > "));
		}
		finally
		{
			System.clearProperty("nds.registry");
		}
	}
}
