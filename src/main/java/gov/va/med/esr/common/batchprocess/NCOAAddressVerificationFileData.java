/*
 * Holds one person's row for the NCOA verification file, filled through setters and read back
 * through getters. Most getters return fields as stored; the middle initial and birth date getters
 * reshape their values for output.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;

import java.util.Date;

/**
 * One record of the Send NCOA Address Verification file: the form id, the person's ICN, SSN, name,
 * gender and birth date, and the address with its last update. The writer's class mapping gives the
 * field order and widths.
 */
public class NCOAAddressVerificationFileData {

	/**
	 * The String fields are returned exactly as they were set, with no trimming or padding.
	 */
	private String formID;
	private String ICN;
	private String ssn;
	private String lastName;
	private String firstName;
	private String middleInitial;
	private String gender;
	private ImpreciseDate dateOfBirth;
	private String addressLine1;
	private String addressLine2;
	private String city;
	private String state;
	private String zipCode;
	private String zipPlus4;
	/**
	 * A java.util.Date, returned as the same object with no formatting here.
	 */
	private Date dateLastUpdated;

	public String getFormID() {
		return formID;
	}

	public void setFormID(String formID) {
		this.formID = formID;
	}

	public String getICN() {
		return ICN;
	}

	/**
	 * The getter is getICN, so bean mapping sees the property as "ICN", even though this parameter
	 * is lower case.
	 */
	public void setICN(String icn) {
		this.ICN = icn;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the first letter of the middle name given, null when there is none
	 */
	public String getMiddleInitial() {
		// Keeps the first character only: "Ann" gives "A", null or "" gives null, and a leading
		// space is kept, so " Ann" gives " ".
		return middleInitial == null || middleInitial.length() == 0 ? null : middleInitial.substring(0, 1);
	}

	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the birth date as yyyyMMdd
	 */
	public String getDateOfBirth() {
		// Keeps the first eight characters of the ImpreciseDate's string form and drops the rest;
		// a string form shorter than eight characters makes substring throw
		// StringIndexOutOfBoundsException.
		return dateOfBirth == null ? null : dateOfBirth.toString().substring(0, 8);
	}

	public void setDateOfBirth(ImpreciseDate dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZipPlus4() {
		return zipPlus4;
	}

	public void setZipPlus4(String zipPlus4) {
		this.zipPlus4 = zipPlus4;
	}

	public Date getDateLastUpdated() {
		return dateLastUpdated;
	}

	public void setDateLastUpdated(Date dateLastUpdated) {
		this.dateLastUpdated = dateLastUpdated;
	}
}
