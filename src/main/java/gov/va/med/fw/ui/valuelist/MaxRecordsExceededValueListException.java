/*
 * ValueListException that also records how many records the search found and the limit it went
 * over, so a caller can report both numbers.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * A search found more records than a value list may show.
 */
public class MaxRecordsExceededValueListException extends ValueListException {

	private static final long serialVersionUID = -2717467407466093616L;

	private int totalRecords;

	private int recordLimit;

	/**
	 * Both numbers are stored as given. Nothing here checks that totalRecords is larger than
	 * recordLimit.
	 */
	public MaxRecordsExceededValueListException(int totalRecords, int recordLimit, String message, Throwable cause) {
		super(message, cause);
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
