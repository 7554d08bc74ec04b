package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

/**
 * This class is its own ScrollableCallback, so scroll calls back into handleScrolledData and
 * continueScrolling.
 */
public class OPPExtractCommonFileQueryProcessorImpl extends GenericDAOImpl implements	OPPExtractCommonFileQueryProcessor, ScrollableCallback {
	private static final long serialVersionUID = -3474942534926982774L;
	private OPPExtractCommonFileProcess commonFileProcess;
	private OPPExtractOutputFileProducer outputFileProducer;
	private String queryName;
	private int fetchSize;
	
	public OPPExtractOutputFileProducer getOutputFileProducer() {
		return outputFileProducer;
	}

	public void setOutputFileProducer(OPPExtractOutputFileProducer outputFileProducer) {
		this.outputFileProducer = outputFileProducer;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
	
	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	/**
	 * Process OPP common file by:
	 *    1) set query name and fetch size on QueryInfo
	 *    2) scroll through records and call outputFileProducer to process them
	 */
	@Override
	public void processOPPExtractData(DataQueryProcessExecutionContext executionContext) {

		QueryInfo queryInfo = new QueryInfo(this.queryName);
		
		// set fetch size
		queryInfo.setFetchSize(this.getFetchSize());
		// The execution context is passed to scroll and comes back as the tracker in the
		// callbacks, which is why they cast it.
		this.scroll(this, queryInfo, executionContext);
	}
	
	/**
	 * Generate output file through the configured output file producer
	 */
	public void handleScrolledData(QueryIncrementTracker queryIncrementTracker) {
		logger.info("Calling OPPExtractMainOutputFileProducer to generate output file of size "+queryIncrementTracker.getIncrementalData().size());
		// Generate output file
		outputFileProducer.generateOutputFile(((DataQueryProcessExecutionContext)queryIncrementTracker), queryIncrementTracker.getIncrementalData());
		
		// Update process statistics and job result
		commonFileProcess.updateJobResult((DataQueryProcessExecutionContext)queryIncrementTracker);
		
	}

	/**
	 * Do you want to continue scrolling through more records (i.e. calling our handleScrolledData method above)?
	 * 
	 * @return true to continue processing; false to stop processing	 
	 */
	public boolean continueScrolling(QueryIncrementTracker queryIncrementTracker) {
		// Scrolling stops at the next increment once the process is interrupted.
		return !commonFileProcess.isInterrupted((DataProcessExecutionContext)queryIncrementTracker);
	}

	public OPPExtractCommonFileProcess getCommonFileProcess() {
		return commonFileProcess;
	}

	@Override
	public void setCommonFileProcess(
			OPPExtractCommonFileProcess commonFileProcess) {
		this.commonFileProcess = commonFileProcess;
	}

}
