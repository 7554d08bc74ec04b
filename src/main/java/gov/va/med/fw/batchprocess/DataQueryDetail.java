/*
 * Describes one query that a query process runs, and which processor handles its rows.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.QueryInfo;

/**
 * One query of a query process: the query, whether it is read in increments, and an optional
 * processor for its rows (else the process's own processData).
 */
public class DataQueryDetail {

	/**
	 * Starts as an empty QueryInfo, so getQuery gives a non-null value unless setQuery is handed
	 * null.
	 */
	private QueryInfo query = new QueryInfo();
	private boolean incremental;
	private AcquiredDataProcessor processor;

	public QueryInfo getQuery() {
		return query;
	}

	public void setQuery(QueryInfo query) {
		this.query = query;
	}

	public boolean isIncremental() {
		return incremental;
	}

	public void setIncremental(boolean incremental) {
		this.incremental = incremental;
	}

	public AcquiredDataProcessor getProcessor() {
		return processor;
	}

	public void setProcessor(AcquiredDataProcessor processor) {
		this.processor = processor;
	}
}
