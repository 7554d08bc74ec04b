package gov.va.med.fw.batchprocess;

import gov.va.med.fw.util.InvalidConfigurationException;

import java.util.Iterator;
import java.util.List;

/**
 * An incremental process for running multiple data queries against a Hibernate db and then aggregating the data for processing.
 * The fetchSize and JDBCFetchSize are defaulted for each data query from properties on the main class.
 * 
 *
 */
public abstract class AbstractDataQueriesProcess extends AbstractDataQueryIncrementalProcess {

	// is a list of DataQueryDetail
	private List dataQueries; 
	
	/**
	 * Runs each configured query in list order. currentRecord is reset to 0 for each query so its
	 * paging starts from the first row. Incremental queries page until a fetch comes back empty or
	 * the job is interrupted. Other queries get one executeQuery call.
	 */
	@Override
	final protected void executeProcess(DataProcessExecutionContext context) throws Exception {

		List acquiredData = null;
		DataQueryProcessExecutionContext queryContext = (DataQueryProcessExecutionContext)context;
		// iterate over all query objects
		Iterator itr = dataQueries.iterator();
		DataQueryDetail query = null;
		while (itr.hasNext()){
			query = (DataQueryDetail) itr.next();
			queryContext.setCurrentDataQuery(query);
			queryContext.setCurrentRecord(0);
			prepareDataQueryDetail(queryContext, query);
 			
			// acquire the data from the database
			while (!isInterrupted(context)) {
				if (query.isIncremental()){
					acquiredData = acquireData(queryContext);
					if (acquiredData == null || acquiredData.isEmpty()) {
						break;
					} else {
						processQueryData(queryContext, query, acquiredData);
					}
				} else {
					// just do a single fetch but make sure to call each fetch off separately if implementing subclass wants to
					acquiredData = executeQuery(queryContext);   
					processQueryData(queryContext, query, acquiredData);
					break;
				}
			} // /while acquire data from database
		}   // /while iterate over data queries
		// In per-fetch mode completion already ran after every fetch. Otherwise it runs once here,
		// even after an interruption.
		if (! this.isHandleEachFetchSeparately()) {
			handleDataProcessCompleted(context);
		}
	} // /executeProcess()
	
	
	
	/**
	 * A way for subclass to prepare a DataQueryDetail object before executing the query / dealing with results of
	 * execution.
	 * 
	 * @param context
	 * @param query
	 */
	protected void prepareDataQueryDetail(DataQueryProcessExecutionContext context, DataQueryDetail query) {
		
	}
	
	
	private void processQueryData(DataQueryProcessExecutionContext context, DataQueryDetail query, List acquiredData) throws Exception {
		// process the data
		if (query.getProcessor() != null) {
			query.getProcessor().processAcquiredData(context, acquiredData);
		} else {
			processData(context, acquiredData);
		}
		
		if (this.isHandleEachFetchSeparately()) {
			handleDataProcessCompleted(context);
		}
	}

	
	/**
	 * Overrides to check props specific to this process type.
	 */
	protected void validateQuery() {
		// Replaces the parent's single query-name check, since this process reads its queries from
		// dataQueries.
		if (this.dataQueries == null || this.dataQueries.isEmpty()){
			throw new InvalidConfigurationException("dataQueries must contain at least one query");
		}
	}
	
	
	public List getDataQueries() {
		return dataQueries;
	}

	public void setDataQueries(List dataQueries) {
		this.dataQueries = dataQueries;
	}	
}
