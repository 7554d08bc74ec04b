package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MilitaryService;

/**
 * Defines the information that must be available to a MilitaryServiceBuilder to create
 * a MilitaryService
 */
public interface MilitaryServiceMetaData
{
  public MilitaryService getEntity();

  public void setEntity(MilitaryService militaryService);

  public String getCombatVeteranEligibilityEndDate();

  /**
   * A single site record; null makes the builder remove all existing site records and add none.
   */
  public MilitaryServiceSiteRecordMetaData getMilitaryServiceSiteRecord();

  public String getDisabilityRetirementStatus();

  public String getDischargeDueToDisability();
}
