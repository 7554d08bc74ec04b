/*
 * Prepares the environment that every context test shares and gives subclasses a way to drive a
 * batch job through its input files. The static block sets the database, data folder and web port
 * as system properties when the class is initialised, before any test instance exists. customSetUp
 * then logs in for each test. runJob ties the job's folders, ApplicationMain.run and the
 * BatchProcessService results together.
 */
package gov.va.med.fw;

import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.service.config.ApplicationMain;
import gov.va.med.fw.util.AbstractTestCase;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the context tests: AbstractTestCase's fw/test_components.xml (the application's
 * contexts), loaded once per JVM, on an in-memory H2 database with its files under target/test-data; each test runs logged in as
 * its own name; the web server listens on a free port (web.port).
 */
public abstract class AppTestCase extends AbstractTestCase {
	static {
		System.setProperty("db.url", "jdbc:h2:mem:app;DB_CLOSE_DELAY=-1");
		System.setProperty("data.dir", "./target/test-data");
		// Port 0 makes the operating system pick a free port; the socket is closed at once so the
		// web server can bind that number.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("web.port", String.valueOf(socket.getLocalPort()));
		} catch (IOException e) {
			// A static initializer cannot throw a checked IOException, so it is wrapped.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Logging in under the test's name lets tests check audit fields such as createdBy against
	 * getName().
	 */
	protected void customSetUp() throws Exception {
		((LoginManager) applicationContext.getBean("LoginManager")).loginAnonymous(getName());
	}

	/**
	 * Empties the batch job's folders under target/test-data, writes the rows (if any) to in/<job>/<job>.txt, fires
	 * the job as "run" does and fills stats from its newest finished JobResult.
	 */
	protected <T extends ProcessStatistics> T runJob(String job, String[] rows, T stats) throws Exception {
		File in = new File("target/test-data/in/" + job), out = new File("target/test-data/out/" + job);
		// Only plain files are deleted, and a folder that does not exist yet is skipped.
		for (File dir : new File[] { in, out })
			for (File f : dir.exists() ? dir.listFiles() : new File[0])
				f.delete();
		// Created after the cleanup so the input folder exists even when rows is null.
		in.mkdirs();
		if (rows != null)
			Files.write(new File(in, job + ".txt").toPath(), Arrays.asList(rows));
		// run returns 0 when the job succeeds; an unknown or failing job gives 1.
		assertEquals(0, ApplicationMain.run(applicationContext, job, new String[0]));
		List results = ((BatchProcessService) applicationContext.getBean("BatchProcessService")).getFinishedJobResults(job, "batch");
		// The last result in the list is taken as the newest, and its CSV statistics are loaded
		// into the caller's stats object.
		stats.importFromCSV(((JobResult) results.get(results.size() - 1)).getStatistics());
		return stats;
	}
}
