package gov.va.med.namingdirectory;

import gov.va.med.namingdirectory.exceptions.NdsServiceFinderException;
import gov.va.med.soa.utils.service.ServiceInfoRequestVO;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceLocationVO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * The remote interface for the Naming and Directory Service.  Includes methods for
 * retrieving and listing Service Facades.
 * 
 *
 */
public interface NamingDirectoryWSRemote extends EJBObject
{
    /**
     * Retrieves a service based on the provided serviceInfo object.  
     * 
     * @param serviceInfo The service information.  Each parameter of the serviceInfo object
     * given acts as a filter to retrieve the service.  Name, Technology and version must all match
     * exactly. 
     * @return The service
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public ServiceInfoVO retrieveService(ServiceInfoRequestVO serviceInfo)
    	throws NdsServiceFinderException, RemoteException;
    
    /**
     * Retrieves a service based on its unique ID.
     * 
     * @param serviceID The ID of the service to retrieve
     * @return The service
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public ServiceInfoVO retrieveServiceById(int serviceID)
		throws NdsServiceFinderException,RemoteException;
    
    /**
     * Retrieves the location data of a service based on its unique ID.
     * 
     * @param serviceID The ID of the service to retrieve the part data for 
     * @return The service part
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public ServiceLocationVO retrieveServiceLocationByID(int serviceID)
	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists all the services currently in the Repository
     * 
     * @return A collection of all the services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listAllServices()
    	throws NdsServiceFinderException,RemoteException;
    
    /**
     * Retrieves a collection of services based on the supplied serviceInfo object.
     * Filters the list of returned services by name.  
     * 
     * @param serviceInfo The service info to compare against
     * @return The collection of services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listServicesByName(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;
    
    /**
     * Retrieves a collection of services based on the supplied serviceInfo object.
     * Filters the list of returned services by technology.  
     * 
     * @param serviceInfo
     * @return The collection of services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listServicesByTechnology(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;
    
    /**
     * Retrieves a collection of services based on the supplied serviceInfo object.
     * Filters the list of returned services by version.
     * 
     * @param serviceInfo
     * @return The collection of services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listServicesByVersion(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;
    
    /**
     * Retrieves a collection of services based on the supplied serviceInfo object.
     * Filters the list of returned services by name and version 
     * 
     * @param serviceInfo
     * @return The collection of services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listServicesByInterface(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;    

    /**
     * Retrieves a collection of services based on the supplied serviceInfo object.
     * Filters the list of returned services by service provider 
     * 
     * @param serviceInfo
     * @return The collection of services
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public Collection listServicesByServiceProvider(ServiceInfoVO serviceInfo)
	throws NdsServiceFinderException,RemoteException;
    
}
