package gov.va.med.namingdirectory;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is the remote home interface to NamingServices.  NamingServices can be deployed locally so
 * that the implementation of the Naming and Directory Services is not remotely exposed.  If this
 * EJB is available on the system, the local NamingServices should be used (instead of 
 * NamingServicesWS) as there is less overhead and network delay accessing the local EJB.  
 * 
 *
 */
public interface NamingDirectoryWSHome extends EJBHome
{
	/**
	 * This is the component-environment name of the WS bean. Its create() returns
	 * NamingDirectoryWSRemote, which NamingDirectoryRemote extends, so this home offers only the
	 * retrieve and list methods.
	 */
	String COMP_NAME = "java:comp/env/ejb/NamingDirectoryWSBean";  
	
	//URI Used to lookup the desired EJB
	String JNDI_NAME = "ejb/gov.va.med.namingdirectory.NamingDirectoryWS-IR4";

	/**
	 * Creates the NamingServices object.  This is used to retrieve, add, update and remove
	 * Service Facades to the Naming and Directory Service
	 * 
	 * @return The NamingServicesRemote object
	 * @throws CreateException
	 * @throws RemoteException
	 */
	public NamingDirectoryWSRemote create() throws CreateException,RemoteException;
}
