/*
 * Builds or updates a HealthBenefitPlan from metadata. The plan type code and the change source
 * are resolved through two lookup builders injected by setter. The change date and change site go
 * through the inherited build helper. Each field uses the plan's current value as input, and the
 * plan is returned only when a plan type results.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.HealthBenefitPlan;
import gov.va.med.esr.common.model.lookup.DataChangeSource;
import gov.va.med.esr.common.model.lookup.HealthBenefitPlanType;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

public class HealthBenefitPlanBuilder extends EntityBuilder
{
	private static final long serialVersionUID = 8317331907031635156L;

	private Builder typeBuilder;
	private Builder changeSourceBuilder;

	/**
	 * @return Returns the typeBuilder.
	 */
	public Builder getTypeBuilder() {
		return typeBuilder;
	}
	/**
	 * @param typeBuilder The typeBuilder to set.
	 */
	public void setTypeBuilder(Builder typeBuilder) {
		this.typeBuilder = typeBuilder;
	}

	/**
	 * Reuses the entity on the metadata, so an existing plan is updated in place. A null return
	 * means no plan type was produced, although a passed-in plan has still been modified.
	 */
	public HealthBenefitPlan build(HealthBenefitPlanMetaData metaData)
		throws BuilderException
	{
		HealthBenefitPlan input = metaData.getEntity();
		HealthBenefitPlan output = (input == null) ? new HealthBenefitPlan() : input;

		transfer(output, metaData);

		return (shouldKeep(output)) ? output : null;
	}

	private HealthBenefitPlanType buildType(HealthBenefitPlanType input, String code)
		throws BuilderException
	{
		return (HealthBenefitPlanType)super.build(this.typeBuilder, input, code);
	}

	private DataChangeSource buildChangeSource(DataChangeSource input, String source)
		throws BuilderException
	{
		return (DataChangeSource)super.build(this.changeSourceBuilder, input, source);
	}

	/**
	 * Only the plan type decides whether the plan is kept; a change date, site or source alone
	 * gives null.
	 */
	private boolean shouldKeep(HealthBenefitPlan obj)
	{
		return obj.getPlanType() != null;
	}

	/**
	 * Each setter takes the built value for its field, so the current value is the input that the
	 * metadata string is applied to.
	 */
	private void transfer(HealthBenefitPlan input, HealthBenefitPlanMetaData metaData)
		throws BuilderException
	{
		input.setPlanType(buildType(input.getPlanType(), metaData.getHBPCode()));
		input.setChangeDate(super.build(input.getChangeDate(), metaData.getHBPLastUpdatedDate()));
		input.setChangeSite(super.build(input.getChangeSite(), metaData.getHBPLastUpdatedBySite()));
		input.setChangeSource(buildChangeSource(input.getChangeSource(), metaData.getHBPLastUpdatedBySource()));
	}
	/**
	 * @return Returns the changeSourceBuilder.
	 */
	public Builder getChangeSourceBuilder() {
		return changeSourceBuilder;
	}
	/**
	 * @param changeSourceBuilder The changeSourceBuilder to set.
	 */
	public void setChangeSourceBuilder(Builder changeSourceBuilder) {
		this.changeSourceBuilder = changeSourceBuilder;
	}
}
