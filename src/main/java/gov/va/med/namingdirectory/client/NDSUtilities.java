/*
 * Console tool that connects to the directory and dispatches one-letter commands. main builds the
 * object, which needs a URL and a provider name, registers the commands and looks up the remote
 * bean. acceptInput then reads lines, routes the first character to a registered Command and
 * passes the rest as its parameters. The reader it creates is stored in Command.console, so
 * commands that prompt for more input read from the same buffer.
 */
package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryHome;
import gov.va.med.namingdirectory.NamingDirectoryRemote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * A utility class that provides several Naming and Directory services 
 * (NDS) operations that can be used by service teams. 
 * 
 *
 */
public class NDSUtilities
{
	private String url = null;
	private String serviceProvider = null;
	private Hashtable commands;
	private NamingDirectoryRemote ndsRemote = null;
	
	public NDSUtilities(String[] args)
	{
		commands = new Hashtable();
		// With fewer than two arguments the process exits before any command is registered or any
		// connection is made; extra arguments are ignored.
		if (args.length < 2)
			showUsageAndExit();
		else
		{
			url = args[0];
			serviceProvider = args[1];
			initializeCommands();
			initializeNDS();
		}
	}
	
	/**
	 * Initialize the connection to NDS, given the
	 * url, serviceProvider, etc. 
	 * 
	 *
	 */
	private void initializeNDS()
	{
		try
		{
			Properties prop = new Properties();
			prop.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
			prop.put(Context.PROVIDER_URL,url);
			prop.put(Context.SECURITY_PRINCIPAL,"weblogic");
			prop.put(Context.SECURITY_CREDENTIALS,"<PASSWORD>");

			InitialContext ctx = new InitialContext(prop);
			// narrow is needed to turn the looked-up RMI-IIOP stub into the home type; a plain
			// cast may fail on such stubs.
			NamingDirectoryHome ndsHome = (NamingDirectoryHome)PortableRemoteObject.
				narrow(ctx.lookup(NamingDirectoryHome.JNDI_NAME),
					   NamingDirectoryHome.class);
			ndsRemote = ndsHome.create();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
			// Any failure to look up or create the bean ends the process, so acceptInput can rely
			// on ndsRemote being set.
			System.exit(-1);
		}
	}
	
	/**
	 * Initializes possible commands
	 *
	 */
	private void initializeCommands()
	{
		commands.put("a",new AddServicesCommand());
		commands.put("l",new ListServicesCommand());
		commands.put("r",new RemoveServiceCommand());
		commands.put("u",new UpdateServiceCommand());
	}
	
	/**
	 * The main class for the user utility
	 * Syntax:  NDSUtilities <url> <service provider>
	 * @param args
	 */
	public static void main(String[] args)
	{
		NDSUtilities ndsUtilities = new NDSUtilities(args);
		ndsUtilities.acceptInput();
	}

	/**
	 * Reads and runs commands from the console until the user quits
	 *
	 */
	private void acceptInput()
	{
		boolean continueAcceptingInput = true;
		// The shared reader must be assigned before any command runs, because commands read their
		// answers from Command.console.
		BufferedReader br = Command.console = new BufferedReader(new InputStreamReader(System.in));
		while (continueAcceptingInput)
		{
			System.out.print("NDSUtilities > ");
			try
			{
				String input = br.readLine();
				// readLine returns null at end of input, for example when input is piped from a
				// file, and that ends the loop like q.
				if (input == null)
					break;
				if (input.length() == 0)
				{
					System.out.println("Please enter a command.  Enter 'h' for help");
					continue;
				}
				// Only the first character selects the command, so "list" runs l with parameters
				// "st", which ListServicesCommand rejects.
				String command = input.substring(0,1);
				Command commandToRun = (Command)commands.get(command);
				if (commandToRun != null)
				{
					String commandParameters = null;

					// substring(2) skips the command letter and the separator, so "r 5 7" gives "5
					// 7"; input of one or two characters passes null.
					if (input.length() > 2)
						commandParameters = input.substring(2);

					commandToRun.run(ndsRemote,serviceProvider,commandParameters);
				}
				else if (command.equals("q"))
				{
					continueAcceptingInput = false;
				}
				else if (command.equals("h"))
				{
					showHelp();
				}
				else
				{
					System.out.println("Unrecognized command: " + command);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				System.out.println(e.getMessage());
			}
		}
	}
	
	private void showHelp()
	{
		System.out.println("Commands Available:");
		// Hashtable gives no fixed order, so the command lines may print in any order; h and q are
		// handled in acceptInput, not in the table, and are printed separately.
		Iterator iter = commands.values().iterator();
		while (iter.hasNext())
		{
			Command command = (Command)iter.next();
			System.out.println("\t" + command.helpMessage());
		}
		System.out.println("\th - Shows this message");
		System.out.println("\tq - Quits the application");
	}
	
	private static void showUsageAndExit()
	{
		System.out.println("Usage:  java gov.va.med.namingdirectory.client.NDSUtilities <url> <service provider>");
		System.out.println("\turl is the url to the naming and directory service");
		System.out.println("\tservice provider is the name of the service team entering the service.");
		System.exit(-1);
	}
}
