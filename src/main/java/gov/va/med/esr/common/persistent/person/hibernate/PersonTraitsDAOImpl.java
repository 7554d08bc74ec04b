/*
 * Reads the stored identity traits of a person by VPID through one named query.
 */
package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.esr.common.persistent.person.PersonTraitsDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.List;

/**
 * The identity traits on file of the person with a VPID.
 */
public class PersonTraitsDAOImpl extends GenericDAOImpl implements PersonTraitsDAO {

	private static final long serialVersionUID = -8424263604337101565L;

	public PersonTraits getPersonTraitsByVPID(String vpid) throws DAOException {
		List found = findByNamedQueryAndNamedParam("personTraitsQuery_byVpid", "vpid", vpid);
		// No row gives null; with several rows the query's first is returned, so its ordering
		// decides which one.
		return found.isEmpty() ? null : (PersonTraits) found.get(0);
	}
}
