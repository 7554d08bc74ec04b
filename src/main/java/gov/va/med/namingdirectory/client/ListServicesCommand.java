package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryRemote;
import gov.va.med.soa.utils.service.ServiceInfoVO;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class is used to display all the services the provider has listed in the
 * Naming and Directory Service (NDS)
 * 
 *
 */
class ListServicesCommand extends Command
{		
	public void run(NamingDirectoryRemote ndsRemote, String serviceProvider, 
					String input)
	{
		String[] parameters = tokenizeInput(input);
		try
		{
			Collection services = null;
			// Null means nothing followed the command letter. Only the first token is checked, so
			// "all extra" still lists every service.
			if (parameters == null)
			{
				//Only list services for our provider
				ServiceInfoVO serviceInfo = new ServiceInfoVO();
				serviceInfo.setServiceProvider(serviceProvider);
				services = ndsRemote.listServicesByServiceProvider(serviceInfo);
			}
			else
			{
				//List all services when the "all" parameter is given
				if (parameters[0].equals("all"))
				{
					services = ndsRemote.listAllServices();
				}
				else
				{
					// The whole parameter string is echoed, not just the first token.
					System.out.println("Unrecognized parameter: '" + input + "'");
					return;
				}
			}
			if (services.isEmpty())
			{
				System.out.println("No services found");
			}
			else
			{
				Iterator serviceIterator = services.iterator();
				while (serviceIterator.hasNext())
				{
					Object serviceObj = serviceIterator.next();
					ServiceInfoVO info = (ServiceInfoVO) serviceObj;
					System.out.println("Service ID: " + info.getId() + "\tProvider: " + info.getServiceProvider());
					System.out.println(serviceObj.toString());
					System.out.println();
				}
			}
		}
		catch (Exception e)
		{
			// Only the message is shown, with no stack trace.
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Returns a help message to guide the user
	 */
	public String helpMessage()
	{
		return "l [all] - Lists services defined by the provider in NDS.  Optional " +
			   "'all' parameter shows all services";
	}
}
