/*
 * create returns a new RemotePersonService handle and may fail with CreateException or
 * RemoteException.
 */
package gov.va.med.esr.service.external.person.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the remote person service.
 */
public interface PersonServiceHome extends EJBHome {

	public RemotePersonService create() throws CreateException, RemoteException;
}
