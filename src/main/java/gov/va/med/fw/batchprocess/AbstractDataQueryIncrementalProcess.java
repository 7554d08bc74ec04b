package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;
import gov.va.med.fw.util.InvalidConfigurationException;

import java.util.List;

/**
 * An incremental process for running a data query against a Hibernate db and batch up segements for processing.
 * 
 * Note: This abstract extends the AbstractDataQueryProcess class mainly to isolate and provide scrolling.
 * 
 *
 */
public abstract class AbstractDataQueryIncrementalProcess extends AbstractDataQueryProcess implements ScrollableCallback {

	/**
	 * Static and non-final, so it is shared by every instance. It sets the minimum JDBC fetch
	 * size.
	 */
	protected static int JDBC_FETCH_SIZE = 100;
	private int fetchSize = 100;
	private boolean handleEachFetchSeparately = false;
	private boolean isIdempotent = true;

	/**
	 * Pages until a fetch is empty or the job is interrupted. In non-idempotent mode doAcquireData
	 * scrolls every row through callbacks and returns null, so the loop ends after one pass.
	 */
	@Override
	protected void executeProcess(DataProcessExecutionContext context) throws Exception {

		List acquiredData = null;
		DataQueryProcessExecutionContext queryContext = (DataQueryProcessExecutionContext)context;
		queryContext.setCurrentDataQuery(getQueryDetail());
		getQueryDetail().setIncremental(true);
		
		// acquire the data from the database
		while (!isInterrupted(context)) {
			acquiredData = acquireData(queryContext);
			if (acquiredData == null || acquiredData.isEmpty()) {
				break;
			} else {
				// process the data
				processData(context, acquiredData);
				
				if (handleEachFetchSeparately) {
					handleDataProcessCompleted(context);
				} 
			} 
		} // /while acquire data from database
		
		// Completion runs only when isAllProcessingComplete allows it. A subclass with
		// post-processing returns false and completes the job itself.
		if (isAllProcessingComplete() && !handleEachFetchSeparately) {
			handleDataProcessCompleted(context);
		}
	} // /executeProcess()
	
	
	/**
	 * Null or empty batches are skipped, so neither processData nor the JobResult update runs for
	 * them.
	 */
	final protected void processData(DataProcessExecutionContext context, List acquiredData) {
		if (acquiredData == null || acquiredData.isEmpty()) {
			return;
		} else {
			doProcessData(context, acquiredData);
		}		
	}
	

	/**
	 * After each batch the stored statistics are refreshed unless shouldUpdateJobResult declines.
	 * While the job is cancelled, the save is deferred.
	 */
	protected final void doProcessData(DataProcessExecutionContext context, List acquiredData) {
		DataQueryProcessExecutionContext queryContext = (DataQueryProcessExecutionContext) context;
		processData(queryContext, acquiredData);
		
		if (shouldUpdateJobResult(queryContext)) {
			updateJobResult(queryContext);
		}	
	}
	
	
	/**
	 * Tells this abstract whether it can mark the job as complete once it has reached the end of the full
	 * acquired record set.  If this abstract is used directly and there is no post-processing work to do,
	 * then you'll want to return true.
	 * 
	 * @return
	 */
	protected boolean isAllProcessingComplete() {
		return true;
	}
	
	protected abstract void processData(DataQueryProcessExecutionContext queryContext, List acquiredData);

	/**
	 * Scroll callback. The tracker is the execution context that was passed to scroll, which is
	 * why the cast works.
	 */
	public void handleScrolledData(QueryIncrementTracker tracker) {
		doProcessData((DataQueryProcessExecutionContext) tracker, tracker.getIncrementalData());
	}
	
	/**
	 * Scrolling stops as soon as the job is interrupted.
	 */
	public boolean continueScrolling(QueryIncrementTracker tracker) {
		return !isInterrupted((DataProcessExecutionContext) tracker);
	}	
	
	final protected List acquireData(DataQueryProcessExecutionContext context) throws Exception {

		int currentRecord = context.getCurrentRecord();
		List acquiredData = doAcquireData(context);
		if (acquiredData != null) {
			// Advances the offset by the rows fetched. For example, a full page of 100 at offset 0
			// moves it to 100. Offset paging assumes processing leaves the query's result set
			// unchanged; otherwise set idempotent to false to scroll instead.
			context.setCurrentRecord(currentRecord += acquiredData.size());
			if (logger.isInfoEnabled()) {
				if (acquiredData != null) {
					logger.info("AbstractDataQueryIncrementalProcess acquired " + acquiredData.size() + " data records");
				} 
			}
		}

		return acquiredData;
	}
	
	@Override
	protected List doAcquireData(DataQueryProcessExecutionContext context) throws Exception {
		if (isIdempotent) {
			return executeQuery(context);   
				
		} else {
			QueryInfo query = context.getCurrentDataQuery().getQuery();
			query.setFetchSize(fetchSize);
		    getDao().scroll(this, query, context);  // scroll off for non idempotent	
		    return null;
		}
	}
	
	
	@Override
	protected List executeQuery(DataQueryProcessExecutionContext context) throws Exception {
		DataQueryDetail currentQuery = context.getCurrentDataQuery();
		// Starts at currentRecord and returns at most fetchSize rows.
		return getDao().find(currentQuery.getQuery().getQuery(), currentQuery.getQuery().getParamNames(), 
				currentQuery.getQuery().getParamValues(),
				context.getCurrentRecord(), fetchSize, calculateJDBCFetchSize());
	}
	
	
	
	
	/*
	 * If the Hibernate query fetchSize has been set higher than the JDBCFetchSize, then set
	 * the JDBCFetchSize to at least as high as the configured fetchSize value.
	 */
	protected int calculateJDBCFetchSize() {
		// For example, fetchSize 500 gives 500 and fetchSize 50 gives 100.
		return fetchSize > JDBC_FETCH_SIZE ? fetchSize : JDBC_FETCH_SIZE;
	}
	
	protected boolean shouldUpdateJobResult(DataQueryProcessExecutionContext context) {
		// default yes but allow querying context to make such a decision
		return true;
	}
	
	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
	
	@Override
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		// A fetchSize of zero would return an empty first page and end the run at once.
		if (this.fetchSize <= 0){
			throw new InvalidConfigurationException("fetchSize must be positive");
		}
	}



	public boolean isHandleEachFetchSeparately() {
		return handleEachFetchSeparately;
	}



	public void setHandleEachFetchSeparately(boolean handleEachFetchSeparately) {
		this.handleEachFetchSeparately = handleEachFetchSeparately;
	}



	public boolean isIdempotent() {
		return isIdempotent;
	}



	public void setIdempotent(boolean isIdempotent) {
		this.isIdempotent = isIdempotent;
	}	
}
