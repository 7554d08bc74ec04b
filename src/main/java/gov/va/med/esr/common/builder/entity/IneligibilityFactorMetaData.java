package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.IneligibilityFactor;

/**
 * Defines the information that must be available to a IneligibilityFactorBuilder
 * to create a IneligibilityFactor
 */
public interface IneligibilityFactorMetaData
{
  /**
   * Returns the factor to update, or null to have the builder create one.
   */
  public IneligibilityFactor getEntity();

  public void setEntity(IneligibilityFactor ineligibilityFactor);

  public String getFacilityReceived();

  public String getIneligibleDate();

  public String getReason();

  public String getVARODecision();
}
