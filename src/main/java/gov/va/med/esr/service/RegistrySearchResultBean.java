/*
 * Immutable, serializable row of a registry search: a constructor sets every field once, and each
 * field has only a getter.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row of a registry search: the registry entry, its trait's SSN, names and type, the
 * person on file and the entry's status (the purple heart status, or the POW or SHAD indicator).
 */
public class RegistrySearchResultBean implements Serializable {

	/**
	 * Fixes the serialization version, so a row written by one build reads back in another as long
	 * as the fields still match.
	 */
	private static final long serialVersionUID = -7145296104263829561L;

	/**
	 * Id of the registry entry itself, distinct from personId, the person on file the entry
	 * belongs to.
	 */
	private BigDecimal registryId;
	private String ssn;
	private String firstName;
	private String middleName;
	private String lastName;
	private RegistryType registryType;
	private BigDecimal personId;
	/**
	 * Holds the purple heart status or the POW or SHAD indicator, depending on registryType; it is
	 * null when the seven-argument constructor builds the row.
	 */
	private Lookup status;

	/**
	 * Constructor for rows without a status: it passes null on to the full constructor, so
	 * getStatus then returns null.
	 */
	public RegistrySearchResultBean(BigDecimal registryId, String ssn, String firstName, String middleName,
			String lastName, RegistryType registryType, BigDecimal personId) {
		this(registryId, ssn, firstName, middleName, lastName, registryType, personId, null);
	}

	public RegistrySearchResultBean(BigDecimal registryId, String ssn, String firstName, String middleName,
			String lastName, RegistryType registryType, BigDecimal personId, Lookup status) {
		this.registryId = registryId;
		this.ssn = ssn;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.registryType = registryType;
		this.personId = personId;
		this.status = status;
	}

	public BigDecimal getRegistryId() {
		return registryId;
	}

	public String getSsn() {
		return ssn;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public RegistryType getRegistryType() {
		return registryType;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public Lookup getStatus() {
		return status;
	}
}
