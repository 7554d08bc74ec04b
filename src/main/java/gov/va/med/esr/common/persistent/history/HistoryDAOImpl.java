/*
 * Reads one entity type's history and pairs versions at a change point. getHistoryChangeTimes
 * returns a sorted set of ChangeEvent objects; a caller passes one back to getHistoryByChangeTime,
 * which reads the two newest rows at or before its time as current and previous. The four query
 * settings are injected per entity type and must be set before use. bindKey is shared so that
 * queries which do not declare :entityKey still run unchanged.
 */
package gov.va.med.esr.common.persistent.history;

import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * History of one entity type read from its history table. The change times come from the SQL of
 * historyChangeColumns, or from the named query changeTimesQuery when one is set (an HQL query
 * honours the session's filters); historyQuery lists the history rows at or before :changeTime,
 * newest first, and deletedEntitiesQuery the entities whose last history row is a delete. Each
 * query takes :entityKey when it names it.
 */
public class HistoryDAOImpl extends GenericDAOImpl implements HistoryDAO {

	private static final long serialVersionUID = -3340958436263584921L;

	public static final String PARAM_ENTITY_KEY = "entityKey";
	public static final String PARAM_CHANGE_TIME = "changeTime";

	private HistoryChangeColumns historyChangeColumns;
	private String changeTimesQuery;
	private String historyQuery;
	private String deletedEntitiesQuery;

	public Set getHistoryChangeTimes(final EntityKey entityKey) throws DAOException {
		List times = (List) execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				// When changeTimesQuery is null, historyChangeColumns must be set, since its SQL
				// is then the only source of times.
				Query q = changeTimesQuery != null ? session.getNamedQuery(changeTimesQuery)
						: session.createSQLQuery(historyChangeColumns.getHistoryChangeTimesSqlQuery());
				return bindKey(q, entityKey).list();
			}
		});
		// TreeSet keeps the events in their natural order and merges equal ones, so two rows with
		// the same time give one event.
		Set events = new TreeSet();
		for (Iterator i = times.iterator(); i.hasNext();) {
			Date time = (Date) i.next();
			// Rows with no time are skipped instead of producing an event with a null stamp.
			if (time != null)
				events.add(new ChangeEvent(new Timestamp(time.getTime()), entityKey));
		}
		return events;
	}

	public HistoricalInfo getHistoryByChangeTime(final ChangeEvent changeEvent) throws DAOException {
		// A null event yields null without running a query.
		if (changeEvent == null)
			return null;
		List versions = (List) execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				Query q = bindKey(session.getNamedQuery(historyQuery), changeEvent.getEntityKey());
				q.setTimestamp(PARAM_CHANGE_TIME, changeEvent.getTimeStamp());
				// Only current and previous are needed, and the query lists rows newest first, so
				// two rows are enough.
				return q.setMaxResults(2).list();
			}
		});
		// One row gives that row as current and null previous; no rows give null for both.
		return new HistoricalInfo(changeEvent, versions.isEmpty() ? null : versions.get(0), versions.size() < 2 ? null
				: versions.get(1));
	}

	public List getDeletedEntities(Class entityClass) throws DAOException {
		return findByNamedQuery(deletedEntitiesQuery, null);
	}

	private Query bindKey(Query q, EntityKey entityKey) {
		// The key is set only when the query declares the name, because Hibernate rejects an
		// undeclared parameter; a null key leaves the query unbound.
		if (entityKey != null && Arrays.asList(q.getNamedParameters()).contains(PARAM_ENTITY_KEY))
			q.setParameter(PARAM_ENTITY_KEY, entityKey.getKeyValue());
		return q;
	}

	public HistoryChangeColumns getHistoryChangeColumns() {
		return historyChangeColumns;
	}

	public void setHistoryChangeColumns(HistoryChangeColumns historyChangeColumns) {
		this.historyChangeColumns = historyChangeColumns;
	}

	public String getChangeTimesQuery() {
		return changeTimesQuery;
	}

	public void setChangeTimesQuery(String changeTimesQuery) {
		this.changeTimesQuery = changeTimesQuery;
	}

	public String getHistoryQuery() {
		return historyQuery;
	}

	public void setHistoryQuery(String historyQuery) {
		this.historyQuery = historyQuery;
	}

	public String getDeletedEntitiesQuery() {
		return deletedEntitiesQuery;
	}

	public void setDeletedEntitiesQuery(String deletedEntitiesQuery) {
		this.deletedEntitiesQuery = deletedEntitiesQuery;
	}
}
