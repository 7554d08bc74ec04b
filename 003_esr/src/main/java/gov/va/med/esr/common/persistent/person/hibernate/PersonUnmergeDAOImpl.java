package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.PersonUnmergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.person.PersonUnmergeDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.List;

/**
 * The newest unmerge of two persons, in either role.
 */
public class PersonUnmergeDAOImpl extends GenericDAOImpl implements PersonUnmergeDAO {

	private static final long serialVersionUID = 1706263012934187702L;

	public PersonUnmergeInfo findByPersonIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId) throws DAOException {
		List found = findByNamedQueryAndNamedParam("personUnmergeQuery_byPersonIds", new String[] { "primary", "deprecated" }, new Object[] {
				primaryPersonId.getKeyValue(), deprecatedPersonId.getKeyValue() });
		return found.isEmpty() ? null : (PersonUnmergeInfo) found.get(0);
	}
}
