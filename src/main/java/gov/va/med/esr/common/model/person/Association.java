/*
 * Holds one contact of a Person: name, organization, phone, address and dates, plus a static
 * lookup that picks an association out of a set by type code. Person adds and removes associations
 * and uses this lookup to find its guardian, giving it only associations whose deactivationDate is
 * null. setAddress links the address back to this association, and setPerson runs validateOwner
 * before the owner changes.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.AssociationType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A contact of a person: next of kin, emergency contact, designee or guardian.
 */
public class Association extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6330436815426367617L;

	private Person person;
	private AssociationType type;
	private String relationship;
	private Name representativeName;
	private String organizationName;
	private Address address;
	private String primaryPhone;
	private Date primaryPhoneChangeDate;
	/**
	 * A non-null value marks the association inactive, and Person.getAssociations leaves such
	 * entries out.
	 */
	private Date deactivationDate;
	private Date lastUpdateDate;

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		validateOwner(this.person, person);
		this.person = person;
	}

	public AssociationType getType() {
		return type;
	}

	public void setType(AssociationType type) {
		this.type = type;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public Name getRepresentativeName() {
		return representativeName;
	}

	public void setRepresentativeName(Name representativeName) {
		this.representativeName = representativeName;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public Address getAddress() {
		return address;
	}

	/**
	 * The address is owned by this association.
	 */
	public void setAddress(Address address) {
		// The back reference is set before the field, so the address points here as soon as it is
		// stored. A null only clears the field and leaves the previous address as it was.
		if (address != null)
			address.setAssociation(this);
		this.address = address;
	}

	public String getPrimaryPhone() {
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}

	public Date getPrimaryPhoneChangeDate() {
		return primaryPhoneChangeDate;
	}

	public void setPrimaryPhoneChangeDate(Date primaryPhoneChangeDate) {
		this.primaryPhoneChangeDate = primaryPhoneChangeDate;
	}

	public Date getDeactivationDate() {
		return deactivationDate;
	}

	public void setDeactivationDate(Date deactivationDate) {
		this.deactivationDate = deactivationDate;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * @return the first association in the set whose type has the given code, or null
	 */
	public static Association getAssociationOfType(Set associations, String typeCode) {
		// A null set yields no iterator, so the loop never runs and null is returned.
		for (Iterator i = associations == null ? null : associations.iterator(); i != null && i.hasNext();) {
			Association association = (Association) i.next();
			// Null entries, null types and null codes are skipped, and a null typeCode matches
			// nothing because equals(null) is false. With several matches, the set's iteration
			// order decides which one comes first.
			if (association != null && association.getType() != null && association.getType().getCode() != null
					&& association.getType().getCode().equals(typeCode))
				return association;
		}
		return null;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type).append("relationship", relationship).append("representativeName", representativeName)
				.append("organizationName", organizationName).append("primaryPhone", primaryPhone).append("deactivationDate", deactivationDate)
				.append("lastUpdateDate", lastUpdateDate);
	}
}
