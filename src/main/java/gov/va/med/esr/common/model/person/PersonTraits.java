/*
 * Plain holder of one person's name parts, SSN, gender and birth date, as strings and a Date.
 * Nothing is validated or formatted: callers fill it through setters and read the values back
 * unchanged.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The identity traits of a person as the identity index holds them, in plain values.
 */
public class PersonTraits extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3884606950471726517L;

	private String familyName;
	private String givenName;
	private String middleName;
	/**
	 * Kept exactly as given; no digit count or dash format is enforced here.
	 */
	private String ssn;
	private String gender;
	private Date birthDate;

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	/**
	 * Writes the names, gender and birth date after the base fields. The ssn field is not
	 * appended, so it never shows in this string form.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("familyName", familyName).append("givenName", givenName).append("middleName", middleName).append("gender", gender)
				.append("birthDate", birthDate);
	}
}
