/*
 * Holds one letter's form, case, income year, barcode and mailing address as strings, together
 * with the veteran. The full constructor derives the case number from the workflow case id. It
 * also fixes the mailing address text once, from the veteran's address at that moment.
 * getVeteranAddress, by contrast, reads the veteran's addresses on every call. externalizeAsXml
 * writes the string fields, and validate checks two of them.
 */
package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The data of one letter sent to a letter vendor: the veteran, the form, the case and the mailing
 * address.
 */
public class GeneralTransmission implements ITransmission {
	private Person veteran;
	private String barcodeData;
	private String formNumber;
	private String caseNumber;
	private String incomeYear;
	private String mailingAddress;

	public GeneralTransmission() {
	}

	public GeneralTransmission(Person veteran, String formNumber, BigDecimal workflowCaseId) {
		this.veteran = veteran;
		this.formNumber = formNumber;
		// For example, a case id of 12345 gives the text "12345".
		this.caseNumber = workflowCaseId == null ? null : workflowCaseId.toString();
		Address address = getVeteranAddress();
		// The mailing address is a snapshot, so later changes to the veteran's addresses do not
		// change it. A veteran with neither address leaves it null, and validate then fails.
		this.mailingAddress = address == null ? null : address.getFormattedAddress();
	}

	public Person getVeteran() {
		return veteran;
	}

	/**
	 * The address a letter goes to: the temporary correspondence address, else the permanent one.
	 */
	public Address getVeteranAddress() {
		if (veteran == null)
			return null;
		Address address = veteran.getTemporaryCorrespondenceAddress();
		// Only whether the temporary address object exists decides; no dates are checked here.
		return address != null ? address : veteran.getPermanentAddress();
	}

	public AddressType getVeteranAddressType() {
		Address address = getVeteranAddress();
		return address == null ? null : address.getType();
	}

	public String getBarcodeData() {
		return barcodeData;
	}
	public void setBarcodeData(String barcodeData) {
		this.barcodeData = barcodeData;
	}
	public String getFormNumber() {
		return formNumber;
	}
	public void setFormNumber(String formNumber) {
		this.formNumber = formNumber;
	}
	public String getCaseNumber() {
		return caseNumber;
	}
	public void setCaseNumber(String caseNumber) {
		this.caseNumber = caseNumber;
	}
	public String getIncomeYear() {
		return incomeYear;
	}
	public void setIncomeYear(String incomeYear) {
		this.incomeYear = incomeYear;
	}
	public String getMailingAddress() {
		return mailingAddress;
	}
	public void setMailingAddress(String mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public String externalizeAsXml() {
		// The fields become elements in a fixed order, escaped for XML. A null field gives an
		// empty element, and the veteran is never written.
		return "<transmission><formNumber>" + xml(formNumber) + "</formNumber><caseNumber>" + xml(caseNumber)
				+ "</caseNumber><incomeYear>" + xml(incomeYear) + "</incomeYear><barcodeData>" + xml(barcodeData)
				+ "</barcodeData><mailingAddress>" + xml(mailingAddress) + "</mailingAddress></transmission>";
	}

	private static String xml(String value) {
		return value == null ? "" : StringEscapeUtils.escapeXml(value);
	}

	/**
	 * A transmission can be sent when it names a form and a mailing address.
	 */
	public boolean validate() {
		return formNumber != null && mailingAddress != null;
	}

	/**
	 * No powers of attorney are kept for a transmission.
	 */
	public List getPOAsWithAddresses() {
		return Collections.EMPTY_LIST;
	}
}
