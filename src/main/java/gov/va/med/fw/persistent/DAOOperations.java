/*
 * Generic persistence contract: get, save, update, remove, evict and flush entities. It also runs
 * callbacks and named or HQL queries with optional parameters, paging and fetch size. Scrolling
 * hands results to a callback in increments and reports progress in a tracker. All operations
 * except scroll report failures as DAOException.
 */
package gov.va.med.fw.persistent;

import gov.va.med.fw.model.EntityKey;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * The generic operations every DAO offers. Query names may name a mapped named query or be HQL.
 */
public interface DAOOperations {

	/**
	 * The key's entity class and key value select the row.
	 */
	public Object getByKey(EntityKey key) throws DAOException;

	/** Inserts or updates the entity. */
	public void saveObject(Object entity) throws DAOException;

	public void update(Object entity) throws DAOException;

	/**
	 * The entity is found by key first; a key with no row is not an error.
	 */
	public void removeObject(EntityKey key) throws DAOException;

	/**
	 * Detaches the entity from the session so later changes to it are not persisted.
	 */
	public void evict(Object entity) throws DAOException;

	public void flush() throws DAOException;

	/**
	 * Runs the callback inside a session and returns whatever it returns.
	 */
	public Object execute(HibernateCallback action) throws DAOException;

	public List find(String query) throws DAOException;

	/**
	 * @return at most maxRecords rows starting at firstRecord (0 based)
	 */
	public List find(String query, String[] paramNames, Object[] paramValues, int firstRecord, int maxRecords, int fetchSize)
			throws DAOException;

	/** A null value runs the query without parameters. */
	public List findByNamedQuery(String queryName, Object value) throws DAOException;

	/**
	 * Binds a single named parameter.
	 */
	public List findByNamedQueryAndNamedParam(String queryName, String paramName, Object value) throws DAOException;

	/**
	 * paramNames and values are parallel arrays; a null names array binds the values by position.
	 */
	public List findByNamedQueryAndNamedParam(String queryName, String[] paramNames, Object[] values) throws DAOException;

	/**
	 * Scrolls through the query, handing the rows to the callback in increments; failures are
	 * Spring's unchecked DataAccessExceptions.
	 */
	public void scroll(ScrollableCallback callback, QueryInfo query, QueryIncrementTracker tracker);
}
