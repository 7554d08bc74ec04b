/*
 * Adds the mailed date to the shared response row fields; it serves as the row's response value.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * One row of a handbook mailing response file from CMS: UID, veteran id, product number and the date it was mailed (MMddyyyy).
 */
public class HandbookMailingResponseAddressFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = 2835470153328840121L;

	private String datemailed;

	/**
	 * Hands datemailed to validateData and toString as the "response", so a blank date fails
	 * validation.
	 */
	protected String getResponseValue() {
		return datemailed;
	}

	public String getDatemailed() {
		return datemailed;
	}

	public void setDatemailed(String datemailed) {
		this.datemailed = datemailed;
	}
}
