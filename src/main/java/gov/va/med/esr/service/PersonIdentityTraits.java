/*
 * Serializable bean of a person's identity traits keyed by VPID, with a set of names of several
 * types and a list of correlations. Both collections start empty and are handed out live, so
 * callers fill them through addName or the returned collections. The legal name is found by
 * searching the set by type on each call.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;

import gov.va.med.ps.model.PatientIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The identity traits of a person as the identity index holds them (names, SSN, gender, birth).
 * Serializable, since a Person and its traits are copied by serialization.
 */
public class PersonIdentityTraits implements Serializable {

	private static final long serialVersionUID = -3462170213658101871L;

	private VPIDEntityKey vpid;

	private SSN ssn;

	/**
	 * Raw HashSet, so uniqueness rests on the equals and hashCode of Name; two names that compare
	 * equal collapse into one entry.
	 */
	private Set names = new HashSet();

	private Gender gender;

	private BirthRecord birthRecord;

	private String mothersMaidenName;

	private String dateOfDeathText;

	/**
	 * Typed, unlike the names set, and starts empty; there is no setter, so the list returned by
	 * the getter is the only way to fill it.
	 */
	private List<PatientIdentifier> correlations = new ArrayList<PatientIdentifier>();

	public VPIDEntityKey getVpid() {
		return vpid;
	}

	public void setVpid(VPIDEntityKey vpid) {
		this.vpid = vpid;
	}

	public SSN getSsn() {
		return ssn;
	}

	public void setSsn(SSN ssn) {
		this.ssn = ssn;
	}

	/**
	 * @return the live set of Names
	 */
	public Set getNames() {
		return names;
	}

	public void addName(Name name) {
		names.add(name);
	}

	public Name getLegalName() {
		// Takes the code of the legal name type and passes the whole set to Name.getNameOfType.
		// Nothing is cached, so a name added later is found on the next call.
		return Name.getNameOfType(names, NameType.LEGAL_NAME.getCode());
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public BirthRecord getBirthRecord() {
		return birthRecord;
	}

	public void setBirthRecord(BirthRecord birthRecord) {
		this.birthRecord = birthRecord;
	}

	public String getMothersMaidenName() {
		return mothersMaidenName;
	}

	public void setMothersMaidenName(String mothersMaidenName) {
		this.mothersMaidenName = mothersMaidenName;
	}

	/**
	 * @return the date of death in standard format, or null
	 */
	public String getDateOfDeathText() {
		return dateOfDeathText;
	}

	public void setDateOfDeathText(String dateOfDeathText) {
		this.dateOfDeathText = dateOfDeathText;
	}

	/**
	 * @return the live list of the person's correlations (identity per station)
	 */
	public List<PatientIdentifier> getAllCorrelations() {
		return correlations;
	}
}
