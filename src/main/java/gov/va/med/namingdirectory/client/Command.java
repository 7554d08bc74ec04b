package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryRemote;

import java.io.BufferedReader;
import java.util.StringTokenizer;

/**
 * A base class that should be extended to create new console commands
 * 
 *
 */
abstract class Command
{
	/**
	 * The console input, shared by NDSUtilities and every command so that none reads ahead of another
	 */
	static BufferedReader console;

	/**
	 * Tokenizes the given input
	 * 
	 * @param input The input to tokenize
	 * @return The string array of tokenized input
	 */
	protected String[] tokenizeInput(String input)
	{
		// Returns null, not an empty array, for null or empty input, and callers test for null.
		// Whitespace-only input gives an empty array. Example: "a.xml  b" gives ["a.xml", "b"].
		String[] returnValue = null;
		if (input != null && input.length() > 0)
		{
			StringTokenizer st = new StringTokenizer(input);
			returnValue = new String[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens())
			{
				returnValue[i++] = st.nextToken();
			}
		}
		return returnValue;
	}
	
	/**
     * An implementation of a specific command should do all the processing
     * for that task
     * 
     * @param ndsRemote The remote interface to the server
     * @param serviceProvider The service provider that is running the command
     * @param input The input parameters (excluding the command)
     */
	public abstract void run(NamingDirectoryRemote ndsRemote, String serviceProvider, 
						String input);
	
	/**
	 * Returns a string that represents to the user how to
	 * invoke the command.  The string should be in the following format:
	 * 
	 * <command> <parameters> - <description>
	 * 	or
	 * <command> - <description>
	 * 
	 * @return The help text
	 */
	public abstract String helpMessage();
}
