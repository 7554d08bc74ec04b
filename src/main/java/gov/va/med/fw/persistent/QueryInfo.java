/*
 * Describes a query to run, so it can be built up by setters and handed on as one serializable
 * value. It holds the query name or HQL text and the parameter names and values as parallel
 * arrays. It also holds the JDBC fetch size, where 0 leaves the driver default.
 */
package gov.va.med.fw.persistent;

import java.io.Serializable;

/**
 * A query to run: a named query (default) or HQL text, its named parameters and the JDBC fetch
 * size.
 */
public class QueryInfo implements Serializable {

	private static final long serialVersionUID = 2227950618454622498L;

	private String query;
	/**
	 * True by default, so a new QueryInfo describes a named query unless told otherwise.
	 */
	private boolean namedQuery = true;
	/**
	 * Index i of paramNames names the value at index i of paramValues; both arrays must have the
	 * same length.
	 */
	private String[] paramNames;
	private Object[] paramValues;
	/**
	 * 0 until set.
	 */
	private int fetchSize;

	public QueryInfo() {
	}

	public QueryInfo(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public boolean isNamedQuery() {
		return namedQuery;
	}

	public void setNamedQuery(boolean namedQuery) {
		this.namedQuery = namedQuery;
	}

	public String[] getParamNames() {
		return paramNames;
	}

	public void setParamNames(String[] paramNames) {
		this.paramNames = paramNames;
	}

	public Object[] getParamValues() {
		return paramValues;
	}

	public void setParamValues(Object[] paramValues) {
		this.paramValues = paramValues;
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
}
