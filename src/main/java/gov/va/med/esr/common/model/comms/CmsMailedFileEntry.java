/*
 * Holds one row read from a mailed file. It has no setters, so its values change only by
 * constructing a new entry.
 */
package gov.va.med.esr.common.model.comms;

import java.util.Date;

/**
 * One row of a CMS mailed file, fixed at construction.
 */
public class CmsMailedFileEntry {
	private String formNumber;
	private String communicationId;
	private Date mailedDate;

	public CmsMailedFileEntry(String formNumber, String communicationId, Date mailedDate) {
		this.formNumber = formNumber;
		this.communicationId = communicationId;
		this.mailedDate = mailedDate;
	}

	public String getFormNumber() {
		return formNumber;
	}

	public String getCommunicationId() {
		return communicationId;
	}

	/**
	 * Returns the same Date object the entry holds.
	 */
	public Date getMailedDate() {
		return mailedDate;
	}
}
