/*
 * Looks up email bulletins by numeric id or by name, and saves new ones.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.CommsBulletin;
import gov.va.med.esr.common.persistent.comms.CommsEmailBulletinDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * Email bulletins by id (given as text) and by name.
 */
public class CommsEmailBulletinDAOImpl extends GenericDAOImpl implements CommsEmailBulletinDAO {

	private static final long serialVersionUID = -1276045385121150472L;

	public CommsBulletin findEmailBulletinById(String id) throws DAOException {
		try {
			// Text that is not a number makes new BigDecimal throw NumberFormatException, and null
			// throws NullPointerException. Both are runtime exceptions, so the catch below turns
			// them into DAOException. For example, "12" looks up key 12.
			return (CommsBulletin) getHibernateTemplate().get(CommsBulletin.class, new BigDecimal(id));
		} catch (RuntimeException e) {
			throw new DAOException("Failed to get bulletin " + id, e);
		}
	}

	public CommsBulletin findEmailBulletinByName(String name) throws DAOException {
		List found = findByNamedQueryAndNamedParam("commsBulletinQuery_byName", "name", name);
		// When several bulletins share a name, only the first row of the query is returned.
		return found.isEmpty() ? null : (CommsBulletin) found.get(0);
	}

	public void insert(CommsBulletin bulletin) throws DAOException {
		saveObject(bulletin);
	}
}
