/*
 * Carries an insurance plan's type and precertification flag as text, with accessors for the plan
 * entity being built.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.insurance.InsurancePlan;

public interface InsurancePlanMetaData
{
  public InsurancePlan getEntity();

  public void setEntity(InsurancePlan insurancePlan);

  public String getType();
  
  public String getPrecertificationRequired();
}
