/*
 * Builds a spouse by first filling the shared relation fields through RelationBuilder.transfer,
 * then the spouse's own fields. Address and employment come from nested metadata through injected
 * builders, and each builder is given the spouse's current value as its entity. The home phone is
 * merged here directly, without a builder.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Spouse class; the relationship is always spouse. Besides the relation's fields it
 * sets the maiden name, the address, the home phone (number only) and the employment.
 */
public class SpouseBuilder extends RelationBuilder {
	private static final long serialVersionUID = 4250478318232213880L;

	private Builder employmentBuilder;
	/**
	 * Both builders must be set whenever the metadata carries an address or employment.
	 */
	private Builder addressBuilder;

	public Builder getEmploymentBuilder() {
		return employmentBuilder;
	}
	public void setEmploymentBuilder(Builder employmentBuilder) {
		this.employmentBuilder = employmentBuilder;
	}

	public Builder getAddressBuilder() {
		return addressBuilder;
	}
	public void setAddressBuilder(Builder addressBuilder) {
		this.addressBuilder = addressBuilder;
	}

	public Spouse build(SpouseMetaData metaData) throws BuilderException {
		Spouse input = metaData.getEntity();
		Spouse output = input == null ? new Spouse() : input;
		super.transfer(output, metaData);
		// The relationship code comes from Relationship.CODE_SPOUSE, never from the metadata.
		output.setRelationship((Relationship) super.build(getRelationshipBuilder(), output.getRelationship(), Relationship.CODE_SPOUSE.getCode()));
		output.setMaidenName(super.build(output.getMaidenName(), metaData.getMaidenName()));
		AddressMetaData address = metaData.getAddress();
		// Absent address metadata leaves the current address as it is. When metadata is present,
		// the builder's result replaces the address, even if that result is null.
		if (address != null) {
			address.setEntity(output.getAddress());
			output.setAddress((Address) addressBuilder.build(address));
		}
		PhoneMetaData phone = metaData.getPhone();
		if (phone != null) {
			// Merges into the existing home phone or a new one. Only the number is taken; the type
			// from the phone metadata is not read here.
			Phone homePhone = output.getHomePhone() == null ? new Phone() : output.getHomePhone();
			homePhone.setPhoneNumber(super.build(homePhone.getPhoneNumber(), phone.getPhoneNumber()));
			// A phone without a number is dropped, which sets the home phone to null.
			output.setHomePhone(homePhone.getPhoneNumber() == null ? null : homePhone);
		}
		EmploymentMetaData employment = metaData.getEmployment();
		if (employment != null) {
			employment.setEntity(output.getEmployment());
			// As with the address, present employment metadata replaces the current employment
			// with the builder's result.
			output.setEmployment((Employment) employmentBuilder.build(employment));
		}
		// Unlike the dependent builder, this method always returns the spouse and never null.
		return output;
	}
}
