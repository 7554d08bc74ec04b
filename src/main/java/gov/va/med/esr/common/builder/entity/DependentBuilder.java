/*
 * Builds a dependent from dependent metadata: the shared relation fields through
 * RelationBuilder.transfer, then the relationship.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Dependent class.
 */
public class DependentBuilder extends RelationBuilder {
	private static final long serialVersionUID = 1357316473394405946L;

	/**
	 * Returns null when no relationship results.
	 */
	public Dependent build(DependentMetaData metaData) throws BuilderException {
		Dependent input = metaData.getEntity();
		Dependent output = input == null ? new Dependent() : input;
		// transfer runs first, so name, SSN, gender and dates are already set on output before the
		// relationship decides whether it is kept.
		super.transfer(output, metaData);
		// Uses the relationship builder inherited from RelationBuilder, with the current
		// relationship and the raw code.
		output.setRelationship((Relationship) super.build(getRelationshipBuilder(), output.getRelationship(), metaData.getRelationship()));
		return output.getRelationship() != null ? output : null;
	}
}
