/*
 * Person reads and one write over Hibernate. find builds one HQL body from the search fields that
 * are filled in, reuses it for a count query and an ordered select bound by the same helper, and
 * hands both to PaginatedQueryExecutor. VPID and person id lookups go through named queries, with
 * unique and pairs turning rows into entity keys. updateVOAIndicator writes a single column
 * through a named update without loading the person.
 */
package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.persistent.hibernate.ImpreciseDateUserType;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.ps.model.PersonVPID;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Persons: the paged search by SSN, legal name and birth date, reads by VPID, the VPID and person id
 * of each other, and the VOA indicator write.
 */
public class PersonDAOImpl extends GenericDAOImpl implements PersonDAO {

	private static final long serialVersionUID = -6203519650148386419L;

	public List find(final PersonSearchQueryInfo info) throws DAOException, MaxRecordsExceededException {
		// The body starts with a space so that "select count(p)" and "select p" can be prefixed
		// directly.
		final StringBuffer hql = new StringBuffer(" from " + Person.class.getName() + " p");
		final Map params = new HashMap();
		if (StringUtils.isNotBlank(info.getSsn())) {
			hql.append(" join p.internalSsns s");
			params.put("ssn", info.getSsn().trim());
		}
		// Computed once because the last and first name filters share one join and one name type
		// condition.
		boolean byName = StringUtils.isNotBlank(info.getLastName()) || StringUtils.isNotBlank(info.getFirstName());
		if (byName) {
			hql.append(" join p.internalNames n");
			// Restricts matches to legal names, so other kinds of names held for a person are not
			// searched.
			params.put("legal", NameType.LEGAL_NAME.getCode());
		}
		// The always-true condition lets every later filter begin with " and"; with no criteria
		// the query lists all persons.
		hql.append(" where 1 = 1");
		if (params.containsKey("ssn"))
			hql.append(" and s.ssnText = :ssn");
		if (byName)
			hql.append(" and n.type.code = :legal");
		if (StringUtils.isNotBlank(info.getLastName())) {
			hql.append(" and upper(n.familyName) like :last");
			// Trimmed, upper-cased and given a trailing wildcard: " smi " becomes "SMI%", which
			// matches SMITH.
			params.put("last", info.getLastName().trim().toUpperCase() + "%");
		}
		if (StringUtils.isNotBlank(info.getFirstName())) {
			hql.append(" and upper(n.givenName) like :first");
			params.put("first", info.getFirstName().trim().toUpperCase() + "%");
		}
		// The date is not put in params because it needs a custom type; bind sets it.
		if (info.getDateOfBirth() != null)
			hql.append(" and p.birthRecord.birthDate = :dob");
		try {
			return (List) execute(new AbstractDAOAction() {
				protected Object execute(Session session) throws DAOException {
					// The count and the page query share one body and one parameter set, so the
					// total always matches the rows being paged.
					return new PaginatedQueryExecutor(bind(session.createQuery("select count(p)" + hql), params, info),
							bind(session.createQuery("select p" + hql + " order by p.identifier"), params, info), info).executeQuery();
				}
			});
		} catch (DAOException e) {
			// A MaxRecordsExceededException found beneath the DAOException is rethrown alone, so
			// callers can catch the narrower type.
			MaxRecordsExceededException max = (MaxRecordsExceededException) getRootExceptionOfType(e, MaxRecordsExceededException.class);
			throw max != null ? max : e;
		}
	}

	private static Query bind(Query query, Map params, PersonSearchQueryInfo info) {
		// Binds each map entry to the named parameter matching its key.
		query.setProperties(params);
		if (info.getDateOfBirth() != null)
			query.setParameter("dob", info.getDateOfBirth(), Hibernate.custom(ImpreciseDateUserType.class));
		return query;
	}

	public Person getSearchResultsByVPID(VPIDEntityKey vpid) throws DAOException {
		return getByVPID(vpid);
	}

	public Person getByVPID(VPIDEntityKey vpid) throws DAOException {
		// Returns the first match when several persons share the VPID, and null when none does.
		List found = findByNamedQueryAndNamedParam("personQuery_byVpid", "vpid", vpid.getVPID());
		return found.isEmpty() ? null : (Person) found.get(0);
	}

	public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personId) throws DAOException {
		Object vpid = unique("personQuery_vpidById", "id", personId.getKeyValue());
		return vpid == null ? null : CommonEntityKeyFactory.createVPIDEntityKey((String) vpid);
	}

	public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vpid) throws DAOException {
		Object id = unique("personQuery_idByVpid", "vpid", vpid.getVPID());
		return id == null ? null : CommonEntityKeyFactory.createPersonIdEntityKey((BigDecimal) id);
	}

	/**
	 * @return each given VPID key found mapped to its person id key
	 */
	public Map getIdsByVPIDs(List vpids) throws DAOException {
		// Rows are [id, vpid], so column 1 holds the VPID that matches the given keys.
		return pairs(vpids, "personQuery_idsByVpids", "vpids", 1);
	}

	/**
	 * @return each given person id key found mapped to its VPID key
	 */
	public Map getVPIDsbyIds(List ids) throws DAOException {
		// Column 0 holds the person id that matches the given keys.
		return pairs(ids, "personQuery_vpidsByIds", "ids", 0);
	}

	public PersonVPID getPersonVPIDByVpidValue(VPIDEntityKey vpid) throws DAOException {
		PersonIdEntityKey id = getPersonIdByVPID(vpid);
		// Reuses the id lookup, so no person is loaded.
		return id == null ? null : new PersonVPID(vpid.getVPID(), (BigDecimal) id.getKeyValue());
	}

	public void updateVOAIndicator(final Person person) throws DAOException {
		execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				// The indicator is bound as a single character; the update count is wrapped but
				// never used.
				return new Integer(session.getNamedQuery("personQuery_updateVoaIndicator").setParameter("indicator", person.getVOAIndicator(),
						Hibernate.CHARACTER).setParameter("id", person.getIdentifier()).executeUpdate());
			}
		});
	}

	private Object unique(String query, String param, Object value) throws DAOException {
		List found = findByNamedQueryAndNamedParam(query, param, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Reads the [id, vpid] rows of the keys' values and maps each key to the key of the other column.
	 */
	private Map pairs(List keys, String query, String param, int keyColumn) throws DAOException {
		Map result = new HashMap();
		// Null or empty input returns an empty map without running the query.
		if (keys == null || keys.isEmpty())
			return result;
		Map byValue = new HashMap();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			EntityKey key = (EntityKey) i.next();
			// Keys sharing a value collapse into one entry, and the last such key object is the
			// one kept.
			byValue.put(key.getKeyValue(), key);
		}
		List rows = findByNamedQueryAndNamedParam(query, param, new ArrayList(byValue.keySet()));
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Object[] row = (Object[]) i.next();
			// With keyColumn 1 and the row [42, "V1"], other is 42 and the key for "V1" maps to
			// person id key 42; keys with no row are left out.
			Object other = row[1 - keyColumn];
			// The lookup relies on equals, and BigDecimal.equals compares scale, so a key value of
			// 42.0 would not find a row value of 42.
			result.put(byValue.get(row[keyColumn]), keyColumn == 0 ? (EntityKey) CommonEntityKeyFactory.createVPIDEntityKey((String) other)
					: CommonEntityKeyFactory.createPersonIdEntityKey((BigDecimal) other));
		}
		return result;
	}
}
