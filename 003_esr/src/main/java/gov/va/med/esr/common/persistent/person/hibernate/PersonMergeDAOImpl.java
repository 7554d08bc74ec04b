package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.person.PersonMergeDAO;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Person merges (newest first where one is asked for): by primary or deprecated person, by the pair
 * in given roles or either; the not completed ones (no merge end date), all or paged, optionally of
 * given primary persons.
 */
public class PersonMergeDAOImpl extends GenericDAOImpl implements PersonMergeDAO {

	private static final long serialVersionUID = -3150735489914627781L;

	private static final String NOT_COMPLETED = " from " + PersonMergeInfo.class.getName() + " m where m.mergeEndDate is null";

	public PersonMergeInfo getPersonMergeInfo(PersonIdEntityKey id) throws DAOException {
		return first("personMergeQuery_byPrimary", new String[] { "id" }, new Object[] { id.getKeyValue() });
	}

	public PersonMergeInfo findByPersonIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId) throws DAOException {
		return first("personMergeQuery_byPersonIds", new String[] { "primary", "deprecated" }, new Object[] { primaryPersonId.getKeyValue(),
				deprecatedPersonId.getKeyValue() });
	}

	public PersonMergeInfo findByPrimaryDeprecatedIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId)
			throws DAOException {
		return first("personMergeQuery_byPrimaryDeprecated", new String[] { "primary", "deprecated" }, new Object[] {
				primaryPersonId.getKeyValue(), deprecatedPersonId.getKeyValue() });
	}

	public List loadAllNotCompleted() throws DAOException {
		return find("select m" + NOT_COMPLETED + " order by m.identifier");
	}

	public List loadAllNotCompleted(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException {
		return page(NOT_COMPLETED, null, searchQueryInfo);
	}

	public List findNotCompletedByPrimaryPersonEntityKeys(List primaryPersonEntityKeys, SearchQueryInfo searchQueryInfo) throws DAOException,
			MaxRecordsExceededException {
		List ids = new ArrayList();
		for (Iterator i = primaryPersonEntityKeys.iterator(); i.hasNext();)
			ids.add(((EntityKey) i.next()).getKeyValue());
		return ids.isEmpty() ? ids : page(NOT_COMPLETED + " and m.primaryPersonId in (:ids)", ids, searchQueryInfo);
	}

	public PersonMergeInfo getPersonMergeInfoByDeprecatedId(PersonIdEntityKey personId) throws DAOException {
		return first("personMergeQuery_byDeprecated", new String[] { "id" }, new Object[] { personId.getKeyValue() });
	}

	private PersonMergeInfo first(String query, String[] names, Object[] values) throws DAOException {
		List found = findByNamedQueryAndNamedParam(query, names, values);
		return found.isEmpty() ? null : (PersonMergeInfo) found.get(0);
	}

	private List page(final String from, final List ids, final SearchQueryInfo info) throws DAOException, MaxRecordsExceededException {
		try {
			return (List) execute(new AbstractDAOAction() {
				protected Object execute(Session session) throws DAOException {
					Query count = session.createQuery("select count(m)" + from);
					Query data = session.createQuery("select m" + from + " order by m.identifier");
					if (ids != null) {
						count.setParameterList("ids", ids);
						data.setParameterList("ids", ids);
					}
					return new PaginatedQueryExecutor(count, data, info).executeQuery();
				}
			});
		} catch (DAOException e) {
			MaxRecordsExceededException max = (MaxRecordsExceededException) getRootExceptionOfType(e, MaxRecordsExceededException.class);
			throw max != null ? max : e;
		}
	}
}
