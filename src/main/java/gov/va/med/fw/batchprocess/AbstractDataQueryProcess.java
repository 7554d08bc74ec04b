/*
 * Acquires a data process's data with a named query through the injected DAO. The context and
 * statistics factories return query-aware subtypes, and acquireData sets the configured
 * DataQueryDetail as the context's current query, then goes through doAcquireData to executeQuery.
 * The query name and parameter setters write into the current detail's query object, so calling
 * setQueryDetail afterwards discards them. afterPropertiesSet requires a DAO and a query name.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * A process for running a data query against a Hibernate db and batch up segements for processing.
 * 
 * To incrementally process a data query that could return > a few results, see the subclass.
 * 
 *
 */
public abstract class AbstractDataQueryProcess extends AbstractDataProcess {

	/**
	 * Created eagerly so the name and parameter setters have a detail to write into; they call
	 * getQuery() on it without a null check.
	 */
	private DataQueryDetail queryDetail = new DataQueryDetail();
	private DAOOperations dao;
	
	@Override
	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		// The cast in acquireData depends on this override, so a subclass overriding it must still
		// return this context type.
		DataQueryProcessExecutionContext context = new DataQueryProcessExecutionContext();
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}
	
	@Override
	protected ProcessStatistics createProcessStatistics() {
		return new DataQueryProcessStatistics();
	}

	@Override
	protected List acquireData(DataProcessExecutionContext context) throws Exception {
		
		DataQueryProcessExecutionContext queryContext = (DataQueryProcessExecutionContext)context;
		// Set on every acquire because executeQuery reads the query from the context, not from
		// this field.
		queryContext.setCurrentDataQuery(queryDetail);
		List acquiredData = doAcquireData(queryContext);
		if (logger.isInfoEnabled()) {
			if (acquiredData != null) {
				logger.info("AbstractDataQueryProcess acquired " + acquiredData.size() + " data records");
			} 
		}		
		return acquiredData;
	}
	


	/**
	 * Hook between acquisition and query execution; by default a single named-query call without
	 * paging.
	 */
	protected List doAcquireData(DataQueryProcessExecutionContext context) throws Exception {
		return executeQuery(context);     
	}
	
	
	protected List executeQuery(DataQueryProcessExecutionContext context) throws Exception {
		DataQueryDetail currentQuery = context.getCurrentDataQuery();
		return getDao().findByNamedQueryAndNamedParam(currentQuery.getQuery().getQuery(), currentQuery.getQuery().getParamNames(), currentQuery.getQuery().getParamValues());
	}
	
	
	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}
	
	public String getQueryName() {
		return queryDetail.getQuery().getQuery();
	}

	public void setQueryName(String queryName) {
		queryDetail.getQuery().setQuery(queryName);
	}
	
	@Override
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		Validate.notNull(this.dao, "A dao is needed to acquire data");
		// validateQuery runs after the DAO check and may be overridden to validate other query
		// setups.
		validateQuery();
	}
	
	protected void validateQuery() {
		Validate.notNull(this.queryDetail, "A DataQueryDetail is needed to acquire data");
		// Fails when no query name was set through setQueryName or a supplied detail.
		Validate.notNull(this.queryDetail.getQuery()   .getQuery(), "A query name is needed to acquire data");
	}

	public String[] getParamNames() {
		return queryDetail.getQuery().getParamNames();
	}

	public void setParamNames(String[] paramNames) {
		queryDetail.getQuery().setParamNames(paramNames);
	}

	public Object[] getParamValues() {
		return queryDetail.getQuery().getParamValues();
	}

	public void setParamValues(Object[] paramValues) {
		queryDetail.getQuery().setParamValues(paramValues);
	}
	
	public DataQueryDetail getQueryDetail() {
		return queryDetail;
	}

	public void setQueryDetail(DataQueryDetail queryDetail) {
		this.queryDetail = queryDetail;
	}	

}
