/*
 * Carries the number of records a search matched and the limit it broke, so callers can report
 * both.
 */
package gov.va.med.fw.persistent;

/**
 * A search matched more records than it may return.
 */
public class MaxRecordsExceededException extends DAOException {

	private static final long serialVersionUID = 1380327839436811282L;

	private int totalRecords;
	private int recordLimit;

	public MaxRecordsExceededException(int totalRecords, int recordLimit) {
		// Example: 250 matches against a limit of 100 give "250 records exceed the limit of 100".
		this(totalRecords, recordLimit, totalRecords + " records exceed the limit of " + recordLimit);
	}

	public MaxRecordsExceededException(int totalRecords, int recordLimit, String message) {
		super(message);
		this.totalRecords = totalRecords;
		this.recordLimit = recordLimit;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public int getRecordLimit() {
		return recordLimit;
	}
}
