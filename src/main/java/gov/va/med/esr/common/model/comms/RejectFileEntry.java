/*
 * Pairs a form number with its reject code from one reject-file record; both are fixed by the
 * constructor and have no setters.
 */
package gov.va.med.esr.common.model.comms;

/**
 * One record read from an AAC reject file, fixed at construction.
 */
public class RejectFileEntry {
	private String formNumber;
	/**
	 * Reject code kept as the raw text that was read.
	 */
	private String code1Reject;

	public RejectFileEntry(String formNumber, String code1Reject) {
		this.formNumber = formNumber;
		this.code1Reject = code1Reject;
	}

	public String getFormNumber() {
		return formNumber;
	}

	public String getCode1Reject() {
		return code1Reject;
	}
}
