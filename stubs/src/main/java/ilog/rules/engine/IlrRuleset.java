// Stand-in for the rule engine's ruleset (ILOG JRules): parseStream accepts a placeholder rule file (any text
// that is not empty; the rules themselves are the engine's content and are not part of this program) and holds
// no rules, so run does nothing.
package ilog.rules.engine;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Map;

public class IlrRuleset
{
	private PrintWriter messageWriter;

	public void setMessageWriter(PrintWriter writer)
	{
		this.messageWriter = writer;
	}

	public boolean parseStream(InputStream in) throws IOException
	{
		try
		{
			if (in.read() != -1)
				return true;
			if (messageWriter != null)
				messageWriter.println("The rule file is empty");
			return false;
		}
		finally
		{
			in.close();
		}
	}

	/** Runs the ruleset's rules over the parameters; a placeholder ruleset has none. */
	protected void run(Map<String, Object> parameters) throws Exception
	{
	}
}
