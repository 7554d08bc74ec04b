/*
 * Merges raw name data into a Name. The name parts go through the inherited build, and the name
 * type goes through an injected lookup builder.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Name class.
 */
public class NameBuilder extends EntityBuilder {
	private static final long serialVersionUID = 8787650046722460745L;

	/**
	 * Turns the raw type value into a NameType, and must be set before build is called.
	 */
	private Builder typeBuilder;

	public Builder getTypeBuilder() {
		return typeBuilder;
	}
	public void setTypeBuilder(Builder typeBuilder) {
		this.typeBuilder = typeBuilder;
	}

	/**
	 * Returns null when no family name results.
	 */
	public Name build(NameMetaData metaData) throws BuilderException {
		Name input = metaData.getEntity();
		// Uses the name set on the metadata, or a new one.
		Name output = input == null ? new Name() : input;
		output.setFamilyName(super.build(output.getFamilyName(), metaData.getFamilyName()));
		output.setGivenName(super.build(output.getGivenName(), metaData.getGivenName()));
		output.setMiddleName(super.build(output.getMiddleName(), metaData.getMiddleName()));
		output.setPrefix(super.build(output.getPrefix(), metaData.getPrefix()));
		output.setSuffix(super.build(output.getSuffix(), metaData.getSuffix()));
		output.setType((NameType) super.build(typeBuilder, output.getType(), metaData.getType()));
		// Only the family name decides the result. For example, a name with given and middle names
		// but no family name returns null.
		return output.getFamilyName() != null ? output : null;
	}
}
