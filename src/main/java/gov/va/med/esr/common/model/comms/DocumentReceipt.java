/*
 * Records the receipt of a sent document as three plain strings: the person's VPID, a version
 * number and the receipt text. None of them is parsed or checked.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Receipt of a document sent to a person.
 */
public class DocumentReceipt extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4064355802848845622L;

	/**
	 * Identifies the person by VPID text, whereas DeliveryPreference uses a numeric person id.
	 */
	private String personVpid;
	private String versionNumber;
	private String receiptString;

	public String getPersonVpid() {
		return personVpid;
	}

	public void setPersonVpid(String personVpid) {
		this.personVpid = personVpid;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getReceiptString() {
		return receiptString;
	}

	public void setReceiptString(String receiptString) {
		this.receiptString = receiptString;
	}
}
