/*
 * Collects services parsed from XML. The Digester set up in AddServicesCommand calls addService
 * once per ServiceFacade element, and each call appends one ServiceInfoVO holding a single
 * location to the list that getServices returns.
 */
package gov.va.med.namingdirectory.client;

import gov.va.med.soa.utils.enum_.ServiceStateEnum;
import gov.va.med.soa.utils.enum_.TechnologyType;
import gov.va.med.soa.utils.exceptions.ExceptionUtils;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceLocationVO;
import gov.va.med.soa.utils.service.ServiceVersionVO;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Utility class used by <code>NDSUtilities</code>
 * 
 *
 */
public class LoadNDSData
{
	private ArrayList services;
	private static final Logger logger = 
		Logger.getLogger(LoadNDSData.class);
	
	public LoadNDSData()
	{
		services = new ArrayList();
	}
	
	/**
	 * Returns the live list, so the caller sees every service added so far, in document order.
	 */
	public ArrayList getServices()
	{
	    return services;
	}
	
	/**
	 * Called by the Digester with one string per ServiceFacade child element, in the order
	 * registered in AddServicesCommand. State, location, provider, url, principal, credential,
	 * factoryLocation and priority make up the service's one location.
	 */
	public void addService(String name, String description, 
			String state, String technology, String major, 
			String minor, String revision, String build, 
			String signature, String location, String provider, 
			String url, String principal, String credential,
			String factoryLocation, String priority)
	throws Exception
	{
		try
		{
			ServiceInfoVO serviceInfo = new ServiceInfoVO();
			serviceInfo.setName(name);
			serviceInfo.setDescription(description);
			serviceInfo.setTechnology(TechnologyType.fromString(technology));
			ServiceVersionVO version = new ServiceVersionVO(major, minor, revision, build);
			serviceInfo.setTechnology(TechnologyType.fromString(technology));
			serviceInfo.setVersion(version);
			serviceInfo.setSignature(signature);
			ServiceLocationVO serviceLocation = new ServiceLocationVO();
			serviceLocation.setState(ServiceStateEnum.fromString(state));
			serviceLocation.setLocation(location);
			serviceLocation.setProvider(provider);
			serviceLocation.setUrl(url);
			serviceLocation.setPrincipal(principal);
			serviceLocation.setCredential(credential);
			serviceLocation.setFactoryLocation(factoryLocation);
			// Priority is parsed only when its element was present; a non-numeric value throws
			// NumberFormatException, which the catch below logs and rethrows, ending the parse.
			if (priority != null)
				serviceLocation.setPriority(Integer.parseInt(priority));
			serviceInfo.addLocation(serviceLocation);
			services.add(serviceInfo);
			if (logger.isDebugEnabled())
			{
				logger.debug(("Added Service Facade" + serviceInfo.toString()));
			}
		}
		catch (Exception e)
		{
			// The full trace is logged here because the Digester wraps the rethrown exception, so
			// the original cause is kept in the log.
			logger.error(ExceptionUtils.getFullStackTrace(e));
			throw e;
		}
	}
}
