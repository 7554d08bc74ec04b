/*
 * Keyed entity holding a registry type, an SSN string and first, middle and last names, each set
 * without checks. It also has a private set of RegistryTraitDetail entries, each of which points
 * back to its trait.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Who a registry entry is about, as the registry knows it: name, SSN and registry type, with the
 * service numbers in its details.
 */
public class RegistryTrait extends AbstractKeyedEntity {

	private static final long serialVersionUID = -6025373357010346006L;

	private RegistryType registryType;
	/**
	 * Plain text; no digit count or dash format is enforced.
	 */
	private String ssn;
	private String firstName;
	private String middleName;
	private String lastName;
	private Set internalRegistryTraitDetails;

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

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Appends the type and the three names after the base fields; the SSN and the detail set
		// are left out of the string form.
		builder.append("registryType", registryType).append("firstName", firstName).append("middleName", middleName).append("lastName", lastName);
	}
}
