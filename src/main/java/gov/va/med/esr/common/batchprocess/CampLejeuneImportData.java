/*
 * Keeps one Camp Lejeune record as raw strings and turns it into domain objects: identity traits
 * to look the person up with and a verification carrying the eligibility. Both converters resolve
 * coded values through the LookupService the caller passes in, which is why they declare
 * Exception. getVeteranIdentifiers and toString write the record back out as pipe-separated text.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonIdentityTraits;

import org.apache.commons.lang.StringUtils;

/**
 * One record of the CLEAR (Camp Lejeune) file, fields separated by "|": registry id, registration
 * date, first name, last name, middle name, SSN, name suffix, date of birth (dates yyyyMMdd),
 * ICN and the Camp Lejeune eligibility indicator code (Y/N). The file's header row names the
 * fields (First_Name, Last_Name, ...).
 */
public class CampLejeuneImportData {

	private String registryId;
	private String registrationDate;
	private String firstName;
	private String lastName;
	private String middleName;
	private String ssn;
	private String suffix;
	private String dateOfBirth;
	private String icn;
	private String eligible;

	/**
	 * @return the identity traits of the record to search the person with
	 */
	public PersonIdentityTraits getPersonTraits(LookupService lookupService) throws Exception {
		PersonIdentityTraits traits = new PersonIdentityTraits();
		Name name = new Name();
		// The name is always typed as legal, resolved through the lookup service by its code.
		name.setType(lookupService.getNameTypeByCode(NameType.LEGAL_NAME.getCode()));
		name.setGivenName(firstName);
		name.setFamilyName(lastName);
		// A blank or whitespace middle name or suffix becomes null, while first and last name are
		// set as given, untrimmed.
		name.setMiddleName(StringUtils.trimToNull(middleName));
		name.setSuffix(StringUtils.trimToNull(suffix));
		traits.addName(name);
		SSN s = new SSN();
		// The SSN is always typed active.
		s.setType((SSNType) lookupService.getByCode(SSNType.class, SSNType.CODE_ACTIVE));
		s.setSsnText(ssn);
		traits.setSsn(s);
		traits.setBirthRecord(new BirthRecord());
		// The date of birth string goes unchanged to the ImpreciseDate constructor, so that
		// constructor decides which texts are accepted.
		traits.getBirthRecord().setBirthDate(new ImpreciseDate(dateOfBirth));
		return traits;
	}

	/**
	 * @return the record's verification: the eligibility indicator and the registration date
	 */
	public CampLejeuneVerification getCampLejeuneVerification(LookupService lookupService) throws Exception {
		CampLejeuneVerification verification = new CampLejeuneVerification();
		// The eligible field is used directly as the Indicator code, with no trimming or case
		// change.
		verification.setSpecialFactorIndicator((Indicator) lookupService.getByCode(Indicator.class, eligible));
		// A blank registration date is skipped rather than parsed, leaving the verification's date
		// unset.
		if (StringUtils.isNotBlank(registrationDate))
			verification.setRegistrationDate(new ImpreciseDate(registrationDate));
		return verification;
	}

	/**
	 * @return "|last name|first name|SSN|date of birth|ICN"
	 */
	public String getVeteranIdentifiers() {
		// Concatenation prints a null field as "null", except the ICN, which defaultString turns
		// into an empty string; with no ICN the text ends in a bare "|".
		return "|" + lastName + "|" + firstName + "|" + ssn + "|" + dateOfBirth + "|" + StringUtils.defaultString(icn);
	}

	/**
	 * @return the fields as the file gives them, separated by "|" (a header row gives its names)
	 */
	public String toString() {
		// StringUtils.join writes null fields as empty strings, so a record with no middle name
		// shows two adjacent separators in that place; the order is the field declaration order.
		return StringUtils.join(new String[] { registryId, registrationDate, firstName, lastName, middleName, ssn, suffix, dateOfBirth,
				icn, eligible }, "|");
	}

	public String getRegistryId() {
		return registryId;
	}

	public void setRegistryId(String registryId) {
		this.registryId = registryId;
	}

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getIcn() {
		return icn;
	}

	public void setIcn(String icn) {
		this.icn = icn;
	}

	public String getEligible() {
		return eligible;
	}

	public void setEligible(String eligible) {
		this.eligible = eligible;
	}
}
