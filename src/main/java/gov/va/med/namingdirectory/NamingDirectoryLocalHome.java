package gov.va.med.namingdirectory;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the local home interface to NamingServices.  NamingServices can be deployed locally so
 * that the implementation of the Naming and Directory Services is not remotely exposed.  If this
 * EJB is available on the system, the local NamingServices should be used (instead of 
 * NamingServicesWS) as there is less overhead and network delay accessing the local EJB.  
 * 
 *
 */
public interface NamingDirectoryLocalHome extends javax.ejb.EJBLocalHome {
	
	/**
	 * This is the component-environment name of the local bean. Local homes are reachable only
	 * within the same JVM, so create() throws no RemoteException.
	 */
	String COMP_NAME = "java:comp/env/ejb/NamingDirectoryBeanLocal";  
	
	//URI Used to lookup the desired EJB
	String JNDI_NAME = "ejb/gov.va.med.namingdirectory.NamingDirectoryLocal-IR4";
	
	/**
	 * Creates a NamingServicesLocal object
	 * 
	 * @return A NamingServicesLocal object
	 * @throws CreateException
	 */
    public NamingDirectoryLocal create() throws CreateException;
}
