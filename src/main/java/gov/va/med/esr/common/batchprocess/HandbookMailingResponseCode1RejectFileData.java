/*
 * Adds the reject reason to the shared response row fields; it serves as the row's response value.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * One row of a handbook mailing response file from CMS: UID, veteran id, product number and the reject reason (its first character is the reason code).
 */
public class HandbookMailingResponseCode1RejectFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = -2404861745113120385L;

	private String reject;

	/**
	 * Hands reject to validateData and toString as the "response", so a blank reason fails
	 * validation.
	 */
	protected String getResponseValue() {
		return reject;
	}

	public String getReject() {
		return reject;
	}

	public void setReject(String reject) {
		this.reject = reject;
	}
}
