/*
 * Adds the failure text to the shared response row fields as the row's response value.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * One row of a handbook mailing response file from CMS: UID, veteran id, product number and the failure text.
 */
public class HandbookMailingResponseErrorFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = 3570263541908452631L;

	private String failed;

	/**
	 * Hands failed to validateData and toString as the "response", so blank text fails validation.
	 */
	protected String getResponseValue() {
		return failed;
	}

	public String getFailed() {
		return failed;
	}

	public void setFailed(String failed) {
		this.failed = failed;
	}
}
