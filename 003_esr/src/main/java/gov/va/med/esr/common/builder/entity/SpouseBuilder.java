package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Spouse class; the relationship is always spouse.
 */
public class SpouseBuilder extends RelationBuilder {
	private static final long serialVersionUID = 4250478318232213880L;

	private Builder employmentBuilder;

	public Builder getEmploymentBuilder() {
		return employmentBuilder;
	}
	public void setEmploymentBuilder(Builder employmentBuilder) {
		this.employmentBuilder = employmentBuilder;
	}

	public Spouse build(SpouseMetaData metaData) throws BuilderException {
		Spouse input = metaData.getEntity();
		Spouse output = input == null ? new Spouse() : input;
		super.transfer(output, metaData);
		output.setRelationship((Relationship) super.build(getRelationshipBuilder(), output.getRelationship(), Relationship.CODE_SPOUSE.getCode()));
		EmploymentMetaData employment = metaData.getEmployment();
		if (employment != null) {
			employment.setEntity(output.getEmployment());
			output.setEmployment((Employment) employmentBuilder.build(employment));
		}
		return output;
	}
}
