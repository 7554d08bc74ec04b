/*
 * Abstract base for a person's relatives, holding the owning person, name, gender, an imprecise
 * birth date, relationship, start and end dates, and a set of SSN records. Subclasses add their
 * own fields. The SSN set is private and reached only through add, remove and the two typed
 * lookups, which all go through a lazily created HashSet.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A relative of a person (spouse or dependent), reported on in the person's financial statements.
 */
public abstract class Relation extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4305466018773394727L;

	private Person person;
	private Name name;
	private Gender gender;
	private ImpreciseDate dob;
	private Relationship relationship;
	private Date startDate;
	private Date endDate;
	private Set internalSsns;

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		// Passes the current owner and the new one before the field is overwritten, so the base
		// class check sees the old value. Swapping these two lines would hand it the new owner
		// twice.
		validateOwner(this.person, person);
		this.person = person;
	}

	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public ImpreciseDate getDob() {
		return dob;
	}

	public void setDob(ImpreciseDate dob) {
		this.dob = dob;
	}

	public Relationship getRelationship() {
		return relationship;
	}

	public void setRelationship(Relationship relationship) {
		this.relationship = relationship;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void addSsn(SSN ssn) {
		// Being a Set, it does not add an SSN equal to one already held; whether two are equal
		// follows SSN's equality.
		getInternalSsns().add(ssn);
	}

	public void removeSsn(SSN ssn) {
		getInternalSsns().remove(ssn);
	}

	public SSN getOfficialSsn() {
		// Returns the SSN whose type code matches the active type code, or null when there is
		// none.
		return SSN.getSSNOfType(getInternalSsns(), SSNType.CODE_ACTIVE.getCode());
	}

	public SSN getPseudoSsn() {
		return SSN.getSSNOfType(getInternalSsns(), SSNType.CODE_PSEUDO.getCode());
	}

	private Set getInternalSsns() {
		if (internalSsns == null)
			internalSsns = new HashSet();
		return internalSsns;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("name", name).append("relationship", relationship).append("dob", dob).append("startDate", startDate).append("endDate", endDate);
	}
}
