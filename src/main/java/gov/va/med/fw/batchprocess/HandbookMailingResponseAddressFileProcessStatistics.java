/*
 * Counts the response rows of each of the three handbook forms on top of the base counts. It can
 * fold in the form counts of another statistics object.
 */
package gov.va.med.fw.batchprocess;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Statistics of a handbook mailing response file: the rows read for each handbook form (H400H, H400B, H400F).
 */
public class HandbookMailingResponseAddressFileProcessStatistics extends ProcessStatistics {

	private static final long serialVersionUID = -3719484425150473360L;

	private int h400HRecordsProcessed;
	private int h400BRecords;
	private int h400FRecords;

	public void incrementH400HRecordsProcessed() {
		h400HRecordsProcessed++;
	}

	public void incrementH400BRecords() {
		h400BRecords++;
	}

	public void incrementH400FRecords() {
		h400FRecords++;
	}

	/** Adds the form counts of other statistics of this kind. */
	public void appendStats(ProcessStatistics stats) {
		// Statistics of any other kind are ignored. For example, 2 H400H rows here plus 3 there
		// give 5.
		if (stats instanceof HandbookMailingResponseAddressFileProcessStatistics) {
			HandbookMailingResponseAddressFileProcessStatistics other = (HandbookMailingResponseAddressFileProcessStatistics) stats;
			h400HRecordsProcessed += other.h400HRecordsProcessed;
			h400BRecords += other.h400BRecords;
			h400FRecords += other.h400FRecords;
		}
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Adds the form counts after the base fields, so toString shows both.
		builder.append("h400HRecordsProcessed", h400HRecordsProcessed).append("h400BRecords", h400BRecords).append("h400FRecords", h400FRecords);
	}

	public int getH400HRecordsProcessed() {
		return h400HRecordsProcessed;
	}

	public void setH400HRecordsProcessed(int h400HRecordsProcessed) {
		this.h400HRecordsProcessed = h400HRecordsProcessed;
	}

	public int getH400BRecords() {
		return h400BRecords;
	}

	public void setH400BRecords(int h400BRecords) {
		this.h400BRecords = h400BRecords;
	}

	public int getH400FRecords() {
		return h400FRecords;
	}

	public void setH400FRecords(int h400FRecords) {
		this.h400FRecords = h400FRecords;
	}
}
