/*
 * Removes each service whose ID follows 'r', sending the caller's provider with each ID so the
 * server can restrict removal to that provider's services.
 */
package gov.va.med.namingdirectory.client;

import gov.va.med.namingdirectory.NamingDirectoryRemote;
import gov.va.med.soa.utils.service.ServiceInfoVO;

/**
 * Command for removing services from the Naming and Directory Service (NDS)
 * 
 *
 */
class RemoveServiceCommand extends Command
{	
	public void run(NamingDirectoryRemote ndsRemote, String serviceProvider, 
					String input)
	{
		String[] parameters = tokenizeInput(input);
		// Input made only of spaces gives an empty array rather than null, so nothing is removed
		// and no message is printed.
		if (parameters == null)
		{
			System.out.println("Please specify a service ID");
		}
		else
		{
			for (int i=0; i < parameters.length; i++)
			{
				// Each ID has its own try, so "r 5 x 7" reports the number format error for x and
				// still removes 5 and 7.
				try
				{
					int serviceId = Integer.parseInt(parameters[i]);
					ServiceInfoVO info = new ServiceInfoVO();
					info.setId(serviceId);
					info.setServiceProvider(serviceProvider);
					System.out.println("Removed service " + serviceId + ": " + ndsRemote.removeService(info).getName());
				}
				catch (Exception e)
				{
					System.out.println(e.getMessage());			
				}
			}
		}
	}
	
	/**
	 * Returns a help message to guide the user
	 */
	public String helpMessage()
	{
		return "r <service ID> [additional service IDs] - Removes the specified service(s)";
	}
}
