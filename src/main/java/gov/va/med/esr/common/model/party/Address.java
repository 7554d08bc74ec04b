/*
 * Extends SimpleAddress with a period of use, bad-address and undeliverable details, a phone
 * number, and when, where and from what source the address last changed. It links to a person, an
 * association and an insurance policy, and offers a static search for the first address of a given
 * type in a set.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.lookup.AddressChangeSource;
import gov.va.med.esr.common.model.lookup.BadAddressReason;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An address of a person, association or insurance policy, with its period of use and the
 * source and site of its last change.
 */
public class Address extends SimpleAddress {

	private static final long serialVersionUID = 3209934712652230461L;

	/**
	 * The period of use is held as ImpreciseDate, while the change and undeliverable dates are
	 * java.util.Date.
	 */
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;
	private BadAddressReason badAddressReason;
	private Date ncoaInvalidUndeliverableDate;
	private String phoneNumber;
	private Date changeDate;
	private AddressChangeSource changeSource;
	private VAFacility changeSite;
	private Person person;
	private Association association;
	private InsurancePolicy insurancePolicy;

	public ImpreciseDate getStartDate() {
		return startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}

	public BadAddressReason getBadAddressReason() {
		return badAddressReason;
	}

	public void setBadAddressReason(BadAddressReason badAddressReason) {
		this.badAddressReason = badAddressReason;
	}

	public Date getNcoaInvalidUndeliverableDate() {
		return ncoaInvalidUndeliverableDate;
	}

	public void setNcoaInvalidUndeliverableDate(Date ncoaInvalidUndeliverableDate) {
		this.ncoaInvalidUndeliverableDate = ncoaInvalidUndeliverableDate;
	}

	/**
	 * @return the phone number reached at this (temporary) address
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public AddressChangeSource getChangeSource() {
		return changeSource;
	}

	public void setChangeSource(AddressChangeSource changeSource) {
		this.changeSource = changeSource;
	}

	public VAFacility getChangeSite() {
		return changeSite;
	}

	public void setChangeSite(VAFacility changeSite) {
		this.changeSite = changeSite;
	}

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		// The owner check runs before assignment, so if validateOwner throws, the address keeps
		// its previous person.
		validateOwner(this.person, person);
		this.person = person;
	}

	public Association getAssociation() {
		return association;
	}

	public void setAssociation(Association association) {
		// Unlike setPerson, this setter and setInsurancePolicy assign without calling
		// validateOwner.
		this.association = association;
	}

	public InsurancePolicy getInsurancePolicy() {
		return insurancePolicy;
	}

	public void setInsurancePolicy(InsurancePolicy insurancePolicy) {
		this.insurancePolicy = insurancePolicy;
	}

	/**
	 * @return the first address in the set whose type has the given code, or null
	 */
	public static Address getAddressOfType(Set addresses, String typeCode) {
		// A null set yields a null iterator, so the loop body never runs and the method returns
		// null.
		for (Iterator i = addresses == null ? null : addresses.iterator(); i != null && i.hasNext();) {
			Address address = (Address) i.next();
			// Entries that are null or have a null type or type code are skipped; a null typeCode
			// matches nothing because equals(null) is false. Example: for addresses with type
			// codes X and Y and typeCode Y, X fails the test and the Y entry is returned.
			if (address != null && address.getType() != null && address.getType().getCode() != null && address.getType().getCode().equals(typeCode))
				return address;
		}
		// Also the result when no entry matches; if several match, the one returned follows the
		// set's iteration order.
		return null;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Only these four fields are added after the superclass's; phone number, change source,
		// change site and the owners are not added here.
		builder.append("startDate", startDate).append("endDate", endDate).append("badAddressReason", badAddressReason).append("changeDate", changeDate);
	}
}
