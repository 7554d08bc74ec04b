/*
 * Holds one person's name, SSN and date of birth as a batch file row gives them; every field is a
 * plain property with no validation, and the birth date is an ImpreciseDate rather than text.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The identity traits of a person as a batch file row gives them: name, SSN and date of birth.
 */
public class BatchProcessPersonIdentityTraits extends AbstractEntity {

	private static final long serialVersionUID = 3408215637720471650L;

	private String firstName;
	private String middleInitial;
	private String lastName;
	private String ssn;
	private ImpreciseDate dateOfBirth;

	/**
	 * Only last and first name go into toString, so the middle initial, SSN and birth date never
	 * show up when this object is printed.
	 */
	protected void buildToString(ToStringBuilder builder) {
		builder.append("lastName", lastName).append("firstName", firstName);
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleInitial() {
		return middleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public ImpreciseDate getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(ImpreciseDate dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
}
