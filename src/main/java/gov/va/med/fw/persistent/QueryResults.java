/*
 * Bean-style tracker with no behaviour of its own; the scrolling code fills it and the callback
 * reads it.
 */
package gov.va.med.fw.persistent;

import java.util.List;

/**
 * A plain QueryIncrementTracker.
 */
public class QueryResults implements QueryIncrementTracker {

	private List incrementalData;
	/**
	 * Starts at 0 before any rows are read.
	 */
	private int currentRecord;

	public List getIncrementalData() {
		return incrementalData;
	}

	public void setIncrementalData(List incrementalData) {
		this.incrementalData = incrementalData;
	}

	public int getCurrentRecord() {
		return currentRecord;
	}

	public void setCurrentRecord(int currentRecord) {
		this.currentRecord = currentRecord;
	}
}
