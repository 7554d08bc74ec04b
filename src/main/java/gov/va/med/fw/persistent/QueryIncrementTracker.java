/*
 * Shared between a scrolling query and its callback: the query fills it and the callback reads it.
 */
package gov.va.med.fw.persistent;

import java.util.List;

/**
 * Where a scroll through a query stands: the rows of the current increment and how many rows were
 * read so far.
 */
public interface QueryIncrementTracker {

	public List getIncrementalData();

	public void setIncrementalData(List incrementalData);

	public int getCurrentRecord();

	/**
	 * Number of rows read so far across all increments.
	 */
	public void setCurrentRecord(int currentRecord);
}
