/*
 * Implements the DAO operations on top of Spring's HibernateTemplate. Entity operations delegate
 * straight to the template. Every query goes through find, which runs an anonymous
 * AbstractDAOAction that builds the query with createQuery and applies paging and fetch size.
 * Spring's unchecked DataAccessExceptions become checked DAOExceptions with the original as cause.
 * Only scroll lets them propagate, handing the work to ScrollableDAOAction.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;

import java.util.Collection;
import java.util.List;

import org.hibernate.MappingException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * DAOOperations over Spring's HibernateTemplate; Spring's data access exceptions become
 * DAOExceptions.
 */
public class GenericDAOImpl extends AbstractDAOImpl implements DAOOperations {

	private static final long serialVersionUID = 4361237013946536513L;

	public Object getByKey(EntityKey key) throws DAOException {
		try {
			// HibernateTemplate.get returns null when no row has the key, so a missing entity is
			// not an error here.
			return getHibernateTemplate().get(key.getEntityClass(), key.getKeyValue());
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get " + key, e);
		}
	}

	public void saveObject(Object entity) throws DAOException {
		try {
			// Chooses insert or update from the entity's identifier state, which is why one method
			// serves both.
			getHibernateTemplate().saveOrUpdate(entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to save " + entity, e);
		}
	}

	public void update(Object entity) throws DAOException {
		try {
			getHibernateTemplate().update(entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to update " + entity, e);
		}
	}

	public void removeObject(EntityKey key) throws DAOException {
		// Loaded first so a key without a row is a no-op; a failure while loading is reported by
		// getByKey with its own message.
		Object entity = getByKey(key);
		try {
			if (entity != null)
				getHibernateTemplate().delete(entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to remove " + key, e);
		}
	}

	public void evict(Object entity) throws DAOException {
		try {
			getHibernateTemplate().evict(entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to evict " + entity, e);
		}
	}

	public void flush() throws DAOException {
		try {
			getHibernateTemplate().flush();
		} catch (DataAccessException e) {
			throw new DAOException("Failed to flush", e);
		}
	}

	public Object execute(HibernateCallback action) throws DAOException {
		try {
			return getHibernateTemplate().execute(action);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to execute " + action, e);
		}
	}

	public List find(String query) throws DAOException {
		// Zeros mean start at the first row with no row limit and no fetch size.
		return find(query, null, null, 0, 0, 0);
	}

	public List find(final String query, final String[] paramNames, final Object[] paramValues, final int firstRecord,
			final int maxRecords, final int fetchSize) throws DAOException {
		// The query work runs inside the template's session through execute, so its failures are
		// wrapped the same way as other operations.
		return (List) execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				Query q = createQuery(session, query, paramNames, paramValues);
				// 0 based: firstRecord 20 with maxRecords 10 returns rows 21 to 30 of the full
				// result.
				q.setFirstResult(firstRecord);
				// Zero or a negative value leaves the row count unlimited.
				if (maxRecords > 0)
					q.setMaxResults(maxRecords);
				// Zero or a negative value keeps the driver's default fetch size.
				if (fetchSize > 0)
					q.setFetchSize(fetchSize);
				return q.list();
			}
		});
	}

	public List findByNamedQuery(String queryName, Object value) throws DAOException {
		// A non-null value is bound by position, because the names array is null; the query must
		// use a positional parameter at index 0.
		return value == null ? find(queryName) : findByNamedQueryAndNamedParam(queryName, (String[]) null, new Object[] { value });
	}

	public List findByNamedQueryAndNamedParam(String queryName, String paramName, Object value) throws DAOException {
		// Wraps the single name and value into one-element arrays.
		return findByNamedQueryAndNamedParam(queryName, new String[] { paramName }, new Object[] { value });
	}

	public List findByNamedQueryAndNamedParam(String queryName, String[] paramNames, Object[] values) throws DAOException {
		return find(queryName, paramNames, values, 0, 0, 0);
	}

	public void scroll(ScrollableCallback callback, QueryInfo query, QueryIncrementTracker tracker) {
		// Unlike the other operations, failures here reach the caller as Spring's unchecked
		// exceptions, as DAOOperations documents.
		getHibernateTemplate().execute(new ScrollableDAOAction(callback, query, tracker));
	}

	/**
	 * Builds the named query of that name, or else an HQL query of that text, and binds the
	 * parameters by name (by position when no names are given); collections and arrays bind as
	 * lists.
	 */
	static Query createQuery(Session session, String query, String[] paramNames, Object[] paramValues) {
		Query q;
		try {
			// Hibernate throws MappingException when no named query has this name; the text is
			// then parsed as HQL, so names and HQL share one parameter.
			q = session.getNamedQuery(query);
		} catch (MappingException e) {
			q = session.createQuery(query);
		}
		// A null values array binds nothing; paramNames, when given, must be at least as long as
		// paramValues.
		for (int i = 0; paramValues != null && i < paramValues.length; i++) {
			Object v = paramValues[i];
			// Positional binding uses the array index, starting at 0.
			if (paramNames == null)
				q.setParameter(i, v);
			else if (v instanceof Collection)
				q.setParameterList(paramNames[i], (Collection) v);
			else if (v instanceof Object[])
				q.setParameterList(paramNames[i], (Object[]) v);
			else
				q.setParameter(paramNames[i], v);
		}
		return q;
	}
}
