/*
 * Serves system parameters through the generic DAO base, using named queries for reads and
 * repeated single-object updates for bulk writes.
 */
package gov.va.med.esr.common.persistent.system.hibernate;

import gov.va.med.esr.common.model.system.SystemParameter;
import gov.va.med.esr.common.persistent.system.SystemParameterDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SystemParameterDAOImpl extends GenericDAOImpl implements SystemParameterDAO {
	private static final long serialVersionUID = 3480611140898967024L;

	/* (non-Javadoc)
	 * @see gov.va.med.esr.common.persistent.system.SystemParameterDAO#findAll()
	 */
	public java.util.List findAll() throws gov.va.med.fw.persistent.DAOException {
		return findByNamedQuery("systemParameterQuery_FindAll", null);
	}

	public SystemParameter getByName(String parameterName) throws gov.va.med.fw.persistent.DAOException {
		List parameters = findByNamedQueryAndNamedParam("systemParameter_findByName",
			"name", parameterName);
		// A null or empty result gives null, exactly one row is returned, and duplicates raise
		// DAOException, so parameter names are treated as unique.
		if ((parameters != null) && (parameters.size() > 0)) {
			if (parameters.size() == 1) {
				return (SystemParameter) parameters.get(0);
			} else if (parameters.size() > 1) {
				throw new DAOException("More than one System Parameter found for " + parameterName);
			}
		}
		return null;
	}
	
	public Set update(Set parameters) throws DAOException {
		Iterator i = parameters.iterator();
		while(i.hasNext()) {
			// Each element goes through the inherited single-object update. If one fails, the loop
			// stops after the earlier elements were passed on, and the same set instance is
			// returned.
			update(i.next());
		}
		return parameters;
	}

}
