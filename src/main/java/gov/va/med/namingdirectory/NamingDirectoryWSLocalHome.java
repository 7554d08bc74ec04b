package gov.va.med.namingdirectory;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the remote home interface to NamingServices.  NamingServices can be deployed locally so
 * that the implementation of the Naming and Directory Services is not remotely exposed.  If this
 * EJB is available on the system, the local NamingServices should be used (instead of 
 * NamingServicesWS) as there is less overhead and network delay accessing the local EJB.  
 * 
 *
 */
public interface NamingDirectoryWSLocalHome extends EJBLocalHome
{
	/**
	 * This is the local counterpart of NamingDirectoryWSHome, with the same names plus a Local
	 * suffix. create() throws no RemoteException because calls stay in one JVM.
	 */
	String COMP_NAME = "java:comp/env/ejb/NamingDirectoryWSBeanLocal";  
	
	//URI Used to lookup the desired EJB
	String JNDI_NAME = "ejb/gov.va.med.namingdirectory.NamingDirectoryWSLocal-IR4";
	
	/**
	 * Creates a NamingServicesLocal object
	 * 
	 * @return A NamingServicesLocal object
	 * @throws CreateException
	 */
    public NamingDirectoryWSLocal create() throws CreateException;
}
