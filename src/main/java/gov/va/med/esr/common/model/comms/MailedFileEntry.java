/*
 * Holds the form number of one mailed-file record; the constructor sets it once and no setter
 * exists to change it.
 */
package gov.va.med.esr.common.model.comms;

/**
 * One record read from an AAC mailed (address) file, fixed at construction.
 */
public class MailedFileEntry {
	private String formNumber;

	public MailedFileEntry(String formNumber) {
		this.formNumber = formNumber;
	}

	public String getFormNumber() {
		return formNumber;
	}
}
