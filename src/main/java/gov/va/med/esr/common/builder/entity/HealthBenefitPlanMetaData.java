/*
 * Supplies the plan code and last-update date, source and site strings for a HealthBenefitPlan,
 * and carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.HealthBenefitPlan;

/**
 * HealthBenefitPlan metadata interface. 
 *
 */
public interface HealthBenefitPlanMetaData 
{
	public HealthBenefitPlan getEntity();
	public void setEntity(HealthBenefitPlan entity);
	
	public String getHBPCode();
	public String getHBPLastUpdatedDate();
	public String getHBPLastUpdatedBySource();
	public String getHBPLastUpdatedBySite();
}
