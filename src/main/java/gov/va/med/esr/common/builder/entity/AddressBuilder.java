/*
 * Fills an Address from raw address text, reusing the entity held by the metadata or starting a
 * new one. Each field passes through the inherited build with its current value and its raw text,
 * and the type passes through the configured typeBuilder. The dates, status, change fields and
 * phone of the metadata are not read here.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Address class.
 */
public class AddressBuilder extends EntityBuilder {
	private static final long serialVersionUID = 7315993380424018417L;

	private Builder typeBuilder;

	public Builder getTypeBuilder() {
		return typeBuilder;
	}
	public void setTypeBuilder(Builder typeBuilder) {
		this.typeBuilder = typeBuilder;
	}

	/**
	 * Returns null when no first line results.
	 */
	public Address build(AddressMetaData metaData) throws BuilderException {
		Address input = metaData.getEntity();
		// The given entity is changed in place, so a caller that passes one sees the changes even
		// when null is returned.
		Address output = input == null ? new Address() : input;
		output.setLine1(super.build(output.getLine1(), metaData.getLine1()));
		output.setLine2(super.build(output.getLine2(), metaData.getLine2()));
		output.setLine3(super.build(output.getLine3(), metaData.getLine3()));
		output.setCity(super.build(output.getCity(), metaData.getCity()));
		output.setState(super.build(output.getState(), metaData.getState()));
		output.setZipCode(super.build(output.getZipCode(), metaData.getZipCode()));
		output.setZipPlus4(super.build(output.getZipPlus4(), metaData.getZipPlus4()));
		output.setCounty(super.build(output.getCounty(), metaData.getCounty()));
		output.setProvince(super.build(output.getProvince(), metaData.getProvince()));
		output.setPostalCode(super.build(output.getPostalCode(), metaData.getPostalCode()));
		output.setCountry(super.build(output.getCountry(), metaData.getCountry()));
		output.setType((AddressType) super.build(typeBuilder, output.getType(), metaData.getType()));
		// Without a first line, the whole address counts as absent.
		return output.getLine1() != null ? output : null;
	}
}
