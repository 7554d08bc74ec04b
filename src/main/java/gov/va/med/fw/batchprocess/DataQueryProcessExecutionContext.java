/*
 * Extends the run state with the position of the query process: which query is running and where
 * its reading stands.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.QueryIncrementTracker;

import java.util.List;

/**
 * Context of a query process: the query being run and how far its results were read.
 */
public class DataQueryProcessExecutionContext extends DataProcessExecutionContext implements QueryIncrementTracker {

	/**
	 * Replaced by the process as it moves from one query to the next.
	 */
	private DataQueryDetail currentDataQuery;
	/**
	 * Position in the current query's results that has been read so far.
	 */
	private int currentRecord;
	/**
	 * Rows read for the current increment of an incremental query.
	 */
	private List incrementalData;

	public DataQueryDetail getCurrentDataQuery() {
		return currentDataQuery;
	}

	public void setCurrentDataQuery(DataQueryDetail currentDataQuery) {
		this.currentDataQuery = currentDataQuery;
	}

	public int getCurrentRecord() {
		return currentRecord;
	}

	public void setCurrentRecord(int currentRecord) {
		this.currentRecord = currentRecord;
	}

	public List getIncrementalData() {
		return incrementalData;
	}

	public void setIncrementalData(List incrementalData) {
		this.incrementalData = incrementalData;
	}
}
