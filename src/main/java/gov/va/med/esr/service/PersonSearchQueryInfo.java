/*
 * Mutable bean of person search criteria, built on the framework's pagination query type; each
 * field starts null, and a null field adds no condition.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Search criteria for persons: SSN, legal last and first name (case-insensitive prefixes) and date
 * of birth. Unset criteria do not restrict the search.
 */
public class PersonSearchQueryInfo extends SearchQueryInfo {

	private String ssn;
	/**
	 * Legal last name, matched as a case-insensitive prefix, so "smi" finds "Smith".
	 */
	private String lastName;
	private String firstName;
	/**
	 * An ImpreciseDate, so the criterion can carry a birth date with some parts unknown.
	 */
	private ImpreciseDate dateOfBirth;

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

	public ImpreciseDate getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(ImpreciseDate dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
}
