package gov.va.med.namingdirectory;

import gov.va.med.namingdirectory.exceptions.NdsServiceCreateException;
import gov.va.med.namingdirectory.exceptions.NdsServiceFinderException;
import gov.va.med.namingdirectory.exceptions.NdsServiceUpdateException;
import gov.va.med.namingdirectory.interfaceobjects.NDSRequest;
import gov.va.med.namingdirectory.interfaceobjects.NDSResponse;
import gov.va.med.soa.utils.service.ServiceInfoRequestVO;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceLocationVO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The Remote interface for the Naming and Directory Service.
 * 
 *
 */
public interface NamingDirectoryRemote extends NamingDirectoryWSRemote
{
    /**
     * Gets the endpoint for a given request.
     * 
     * @param serviceRequest The service request information
     * @return The response for the endpoint
     * @throws NdsServiceFinderException
     * @throws RemoteException
     */
    public NDSResponse getEndpoint (NDSRequest serviceRequest)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Retrieves a service matching the given request.
     */
    public ServiceInfoVO retrieveService(ServiceInfoRequestVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Retrieves a service based on its unique ID.
     */
    public ServiceInfoVO retrieveServiceById(int serviceID)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Retrieves the location data of a service based on its unique ID.
     */
    public ServiceLocationVO retrieveServiceLocationByID(int serviceID)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists all the services.
     */
    public Collection listAllServices()
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists services filtered by name.
     */
    public Collection listServicesByName(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists services filtered by technology.
     */
    public Collection listServicesByTechnology(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists services filtered by version.
     */
    public Collection listServicesByVersion(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists services filtered by name and version.
     */
    public Collection listServicesByInterface(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Lists services filtered by service provider.
     */
    public Collection listServicesByServiceProvider(ServiceInfoVO serviceInfo)
    	throws NdsServiceFinderException,RemoteException;

    /**
     * Adds a service; the server assigns its ID.
     * 
     * @return The stored service, with its ID
     */
    public ServiceInfoVO addService(ServiceInfoVO serviceInfo)
    	throws NdsServiceCreateException,RemoteException;

    /**
     * Replaces the service with the same ID; only its own service provider may do so.
     * 
     * @return The stored service
     */
    public ServiceInfoVO updateService(ServiceInfoVO serviceInfo)
    	throws NdsServiceUpdateException,RemoteException;

    /**
     * Removes the service with the given ID; only its own service provider may do so.
     * 
     * @return The removed service
     */
    public ServiceInfoVO removeService(ServiceInfoVO serviceInfo)
    	throws NdsServiceUpdateException,RemoteException;
}
