/*
 * Saves transmission log rows and finds the last file name written for one transmission type.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.CommsTransLog;
import gov.va.med.esr.common.persistent.comms.CommsTransLogDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.List;

/**
 * Letter file transmission log.
 */
public class CommsTransLogDAOImpl extends GenericDAOImpl implements CommsTransLogDAO {

	private static final long serialVersionUID = -6003927313478514727L;

	public void save(CommsTransLog transLog) throws DAOException {
		saveObject(transLog);
	}

	/**
	 * @return the file name of the last log of that transmission type (MessageType code), or null
	 */
	public String findFileNameByMaxId(String transType) {
		// This calls the Hibernate template directly rather than the inherited wrapper. Failures
		// therefore surface as unchecked Spring data access exceptions, not DAOException, which
		// matches the method declaring no checked exception.
		List names = getHibernateTemplate().findByNamedQueryAndNamedParam("commsTransLogQuery_lastFileName", "transType", transType);
		return names.isEmpty() ? null : (String) names.get(0);
	}
}
