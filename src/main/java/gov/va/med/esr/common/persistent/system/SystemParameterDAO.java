/*
 * Declares the system-parameter operations, reading all of them, fetching one by name and updating
 * a set, on top of the generic DAO operations.
 */
package gov.va.med.esr.common.persistent.system;

import gov.va.med.esr.common.model.system.SystemParameter;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.Set;

public interface SystemParameterDAO extends DAOOperations {
	public java.util.List findAll() throws gov.va.med.fw.persistent.DAOException;
	public SystemParameter getByName(String parameterName) throws gov.va.med.fw.persistent.DAOException;
	public Set update(Set parameters) throws gov.va.med.fw.persistent.DAOException;

}
