/*
 * Adds services to the directory either interactively or from an XML file, depending on whether
 * anything follows the 'a' command. With no argument, run repeats the retrieveServiceInfo prompts
 * until the user confirms with y or cancels with x. With an argument, loadFacadesFromXML parses
 * the file through a Digester into a LoadNDSData, and each resulting service is sent in turn. In
 * both paths the provider given to NDSUtilities replaces any provider on the service before
 * addService, and the printed ID is the one the server returns. Console reads go through the
 * shared Command.console reader.
 */
package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryRemote;
import gov.va.med.soa.utils.enum_.TechnologyType;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceVersionVO;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.commons.digester.Digester;

/**
 * This command collects services for the Naming and Directory Service (NDS),
 * either from the console or from an XML file
 * 
 *
 */
class AddServicesCommand extends Command
{	

	/**
	 * Only the first token is used as the file name, and further tokens are ignored. Any exception
	 * from reading, parsing or the server is caught at the end and printed, so the command returns
	 * to the prompt rather than ending the program.
	 */
	public void run(NamingDirectoryRemote ndsRemote, String serviceProvider, 
					String input)
	{
		String[] parameters = tokenizeInput(input);
		try
		{
			// tokenizeInput returns null for no parameters and an empty array for spaces only. For
			// example, "a  " passes " " here, which gives zero tokens, so both cases take the
			// console path.
			if (parameters == null || parameters.length == 0)
			{
				//Read the service from the console
				ServiceInfoVO info = new ServiceInfoVO();
				BufferedReader br = null;
				boolean requestInput = true;
				while (requestInput)
				{
					 // A new object each round means a rejected entry is not offered back as the
					 // defaults; the prompts show what a fresh ServiceInfoVO holds.
					 info = new ServiceInfoVO();
					 retrieveServiceInfo(info);
					 System.out.println(info.toString());
					 System.out.print("\nIs this information correct? (y-yes/n-no/x-cancel): ");
					 br = console;
					 String response = br.readLine();
					 // Any answer other than y or x, including n, repeats the whole set of
					 // prompts.
					 if (response.equalsIgnoreCase("y"))
					 {
						 requestInput = false;
					 }
					 else if (response.equalsIgnoreCase("x"))
					 {
						 return;
					 }
				}
				// Set only after confirmation, so the provider always comes from the command line
				// and never from the user's answers.
				info.setServiceProvider(serviceProvider);
				System.out.println("Added service " + ndsRemote.addService(info).getId() + ": " + info.getName());
			}
			else
			{
				//Do file import here... the first parameter will be the file name to add
				FileInputStream serviceFacadesFile = new FileInputStream(parameters[0]);
				LoadNDSData data = loadFacadesFromXML(serviceFacadesFile);
				Iterator iter = data.getServices().iterator();
				while (iter.hasNext())
				{

					ServiceInfoVO info = (ServiceInfoVO) iter.next();
					// The provider from the command line is always used here.
					// The file's Provider element is kept on the service's location.
					info.setServiceProvider(serviceProvider);
					// An exception here ends the loop, so services earlier in the file stay added
					// and later ones are not sent.
					System.out.println("Added service " + ndsRemote.addService(info).getId() + ": " + info.getName());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Returns a help message to guide the user
	 */
	public String helpMessage()
	{
		return "a [input file name] - Adds a service.  If the optional file name is" +
			   " specified, services defined in the file will be added";
	}
	
	/**
	 * Loads the given input stream that contains XML data
	 * into a <code>LoadNDSData</code> object
	 * 
	 * @param xmlFile
	 * @return The loaded data
	 * @throws Exception
	 */
	private static LoadNDSData loadFacadesFromXML(InputStream xmlFile) throws Exception
	{
		LoadNDSData loadNDSData = new LoadNDSData();
		Digester digester = new Digester();
		//Do not resolve external entities from the input file
		digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
		digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Pushing the data object makes it the root of the stack, so the call-method rule below
		// invokes addService on it once for each ServiceFacade element.
		digester.push(loadNDSData);
		// The 16 arguments are filled from the body text of the child elements registered below,
		// by index in the argument order of LoadNDSData.addService; a child missing from the file
		// leaves its argument null.
		digester.addCallMethod("LoadNDS/ServiceFacades/ServiceFacade","addService",16);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Name",0);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Description",1);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/State",2);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Technology",3);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/MajorVersion",4);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/MinorVersion",5);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/RevisionNumber",6);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/BuildNumber",7);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Signature",8);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Location",9);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Provider",10);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/URL",11);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Principal",12);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Credential",13);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/FactoryLocation",14);
		digester.addCallParam("LoadNDS/ServiceFacades/ServiceFacade/Priority",15);
		try
		{
			digester.parse(xmlFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Rethrown so run's handler reports it; because the data is returned only after a full
			// parse, no service from a partly parsed file is sent.
			throw e;
		}
			
		return loadNDSData;
	}
	
	/**
	 * Updates a serviceInfo object by retrieving data from the user
	 * 
	 * @param info The object to update
	 * @throws IOException
	 */
	private void retrieveServiceInfo(ServiceInfoVO info) throws IOException
	{
		String newName,newDesc,newSignature,newMajor,newMinor,
		newRevision,newBuild,newTechnology;
		BufferedReader br;
		
		String updatePrompt = "Adding a Service - ";
		System.out.println("Adding service.  Press enter to accept default/existing values.");
		
		br = console;
		System.out.print(updatePrompt + "Name [" + info.getName() + "]: ");
		newName = br.readLine();
		// An empty line keeps the value shown in brackets, and the same rule holds for every
		// prompt below.
		if (newName.length() != 0)
		{
			info.setName(newName);
		}
		System.out.print(updatePrompt + "Description [" + info.getDescription() + "]: ");
		newDesc = br.readLine();
		if (newDesc.length() != 0)
		{
			info.setDescription(newDesc);
		}
		System.out.print(updatePrompt + "Signature [" + info.getSignature() + "]: ");
		newSignature = br.readLine();
		if (newSignature.length() != 0)
		{
			info.setSignature(newSignature);
		}
		ServiceVersionVO version = info.getVersion();
		System.out.print(updatePrompt + "Major Version [" + version.getMajorVersion() + "]: ");
		newMajor = br.readLine();
		if (newMajor.length() != 0)
		{
			version.setMajorVersion(newMajor);
		}
		System.out.print(updatePrompt + "Minor Version [" + version.getMinorVersion() + "]: ");
		newMinor = br.readLine();
		if (newMinor.length() != 0)
		{
			version.setMinorVersion(newMinor);
		}
		System.out.print(updatePrompt + "Revision Number [" + version.getRevisionNumber() + "]: ");
		newRevision = br.readLine();
		if (newRevision.length() != 0)
		{
			version.setRevisionNumber(newRevision);
		}
		System.out.print(updatePrompt + "Build Number [" + version.getBuildNumber() + "]: ");
		newBuild = br.readLine();
		if (newBuild.length() != 0)
		{
			version.setBuildNumber(newBuild);
		}
		System.out.print(updatePrompt + "Technology [" + info.getTechnology() + "]: ");
		newTechnology = br.readLine();
		if (newTechnology.length() != 0)
		{
			TechnologyType techType = TechnologyType.fromString(newTechnology);
			info.setTechnology(techType);
		}

	}

}
