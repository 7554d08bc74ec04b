/*
 * Serves as the base for the dependent and spouse builders, which call transfer to fill the common
 * relation fields on a relation they already hold. Name and SSN are built from nested metadata by
 * injected builders, and the other fields merge through the inherited build. relationshipBuilder
 * is not used here; subclasses fetch it with getRelationshipBuilder.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds the fields shared by the relations of a person: name, SSN, gender, birth date and the
 * period of the relation.
 */
public abstract class RelationBuilder extends EntityBuilder {
	private static final long serialVersionUID = -5318063364389880546L;

	private Builder nameBuilder;
	private Builder ssnBuilder;
	private Builder genderBuilder;
	/**
	 * Turns a relationship code into a Relationship for subclasses.
	 */
	private Builder relationshipBuilder;

	public Builder getNameBuilder() {
		return nameBuilder;
	}
	public void setNameBuilder(Builder nameBuilder) {
		this.nameBuilder = nameBuilder;
	}
	public Builder getSsnBuilder() {
		return ssnBuilder;
	}
	public void setSsnBuilder(Builder ssnBuilder) {
		this.ssnBuilder = ssnBuilder;
	}
	public Builder getGenderBuilder() {
		return genderBuilder;
	}
	public void setGenderBuilder(Builder genderBuilder) {
		this.genderBuilder = genderBuilder;
	}
	public Builder getRelationshipBuilder() {
		return relationshipBuilder;
	}
	public void setRelationshipBuilder(Builder relationshipBuilder) {
		this.relationshipBuilder = relationshipBuilder;
	}

	/**
	 * Mutates the given relation in place and returns nothing. Gender, birth date, start date and
	 * end date are always replaced by their merged values.
	 */
	protected void transfer(Relation input, RelationMetaData metaData) throws BuilderException {
		NameMetaData name = metaData.getName();
		// Name and SSN are left untouched when their metadata is absent, so nameBuilder and
		// ssnBuilder are needed only when that metadata is present.
		if (name != null) {
			name.setEntity(input.getName());
			input.setName((Name) nameBuilder.build(name));
		}
		SSNMetaData ssnMetaData = metaData.getSsn();
		if (ssnMetaData != null) {
			// Prefers the official SSN and falls back to the pseudo SSN as the one to update. For
			// example, a relation holding only a pseudo SSN passes that SSN to the builder.
			SSN current = input.getOfficialSsn() != null ? input.getOfficialSsn() : input.getPseudoSsn();
			ssnMetaData.setEntity(current);
			SSN ssn = (SSN) ssnBuilder.build(ssnMetaData);
			// SSNs are swapped only when the builder returns a different object. In that case the
			// old SSN is removed, and the new one is added when it is not null.
			if (ssn != current) {
				if (current != null)
					input.removeSsn(current);
				if (ssn != null)
					input.addSsn(ssn);
			}
		}
		input.setGender((Gender) super.build(genderBuilder, input.getGender(), metaData.getGender()));
		input.setDob(super.build(input.getDob(), metaData.getDOB()));
		input.setStartDate(super.build(input.getStartDate(), metaData.getStartDate()));
		input.setEndDate(super.build(input.getEndDate(), metaData.getEndDate()));
	}
}
