package gov.va.med.esr.common.model.comms;

/**
 * One record read from an error file. It has no setters, so its values are fixed at construction.
 * A null form number makes CommsImportStatistics skip the tables.
 */
public class ErrorFileEntry {
	private String formNumber ;
	private String ssn ;
	private String caseNumber ;
	private String errorCode;
	private String barCode;
	
	
	/**
	 * The argument order (form number, case number, ssn, error code, bar code) differs from the
	 * field order. Callers must follow the parameter list.
	 */
	public ErrorFileEntry(String formNumber, String caseNumber, String ssn, String errorCode, String barCode) {
		super();
		this.formNumber = formNumber;
		this.caseNumber = caseNumber;
		this.ssn = ssn;
		this.errorCode = errorCode;
		this.barCode = barCode;
	}
	
	/**
	 * Gets the barCode
	 * @return Returns a String
	 */
	public String getBarCode() {
		return this.barCode;
	}
	/**
	 * Gets the caseNumber
	 * @return Returns a String
	 */
	public String getCaseNumber() {
		return this.caseNumber;
	}
	/**
	 * Gets the errorCode
	 * @return Returns a String
	 */
	public String getErrorCode() {
		return this.errorCode;
	}
	/**
	 * Gets the formNumber
	 * @return Returns a String
	 */
	public String getFormNumber() {
		return this.formNumber;
	}
	/**
	 * Gets the ssn
	 * @return Returns a String
	 */
	public String getSsn() {
		return this.ssn;
	}
}
