/*
 * Relation subclass that adds a marriage date, employment, maiden name, address and home phone to
 * the shared relative fields. The owning person, name and SSNs come from Relation.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The spouse of a person.
 */
public class Spouse extends Relation {

	private static final long serialVersionUID = -6911290861627303163L;

	/**
	 * Uses the same ImpreciseDate type that Relation uses for the birth date.
	 */
	private ImpreciseDate marriageDate;
	private Employment employment;
	private String maidenName;
	private Address address;
	private Phone homePhone;

	public ImpreciseDate getMarriageDate() {
		return marriageDate;
	}

	public void setMarriageDate(ImpreciseDate marriageDate) {
		this.marriageDate = marriageDate;
	}

	public Employment getEmployment() {
		return employment;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}

	public String getMaidenName() {
		return maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Phone getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(Phone homePhone) {
		this.homePhone = homePhone;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Runs Relation's string form first, so name, relationship and dates lead. It then adds
		// only the marriage date and maiden name.
		builder.append("marriageDate", marriageDate).append("maidenName", maidenName);
	}
}
