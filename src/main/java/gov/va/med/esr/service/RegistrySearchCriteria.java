/*
 * Mutable bean of registry search criteria, built on the framework's pagination query type; every
 * field starts null, and a null field adds no condition.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Search criteria for the registries: the registry type (none searches all three), SSN, names and
 * military service number. Unset criteria do not restrict the search.
 */
public class RegistrySearchCriteria extends SearchQueryInfo {

	/**
	 * Left null, the search covers all three registries, so the results can mix types; each result
	 * row names its own type.
	 */
	private RegistryType registryType;
	private String ssn;
	private String lastName;
	private String firstName;
	private String militaryServiceNumber;

	public RegistryType getRegistryType() {
		return registryType;
	}

	public void setRegistryType(RegistryType registryType) {
		this.registryType = registryType;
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

	public String getMilitaryServiceNumber() {
		return militaryServiceNumber;
	}

	public void setMilitaryServiceNumber(String militaryServiceNumber) {
		this.militaryServiceNumber = militaryServiceNumber;
	}
}
