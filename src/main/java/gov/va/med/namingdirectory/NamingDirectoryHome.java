package gov.va.med.namingdirectory;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/** 
 * NamingDirectoryHome is used to create a NamingDirectoryRemote object.  This class is remote and should be
 * accessible by anyone on the network
 * 
 */
public interface NamingDirectoryHome extends javax.ejb.EJBHome
{
	/**
	 * This is the name inside the bean's own component environment, for lookups from a deployed
	 * component. JNDI_NAME is the global name.
	 */
	String COMP_NAME = "java:comp/env/ejb/NamingDirectoryBean";  
	
	//URI Used to lookup the desired EJB
	String JNDI_NAME = "ejb/gov.va.med.namingdirectory.NamingDirectory-IR4";

	/**
	 * Creates the NamingDirectory object.  This is used to retrieve, add, update and remove
	 * items to the Naming and Directory Service
	 * 
	 * @return The NamingDirectoryRemote object
	 * @throws CreateException
	 * @throws RemoteException
	 */
	public NamingDirectoryRemote create() throws CreateException,RemoteException;
}
