/*
 * Describes the single site record MilitaryServiceBuilder builds, which replaces any existing site
 * records of the MilitaryService.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;

public interface MilitaryServiceSiteRecordMetaData
{
  public MilitaryServiceSiteRecord getEntity();

  public void setEntity(MilitaryServiceSiteRecord militaryServiceSiteRecord);

  /**
   * A null array counts as empty; the builder removes all existing experiences before adding the
   * ones it built.
   */
  public ConflictExperienceMetaData[] getConflictExperiences();

  public MilitaryServiceEpisodeMetaData[] getMilitaryServiceEpisodes();

  public String getServicePeriod();

  public String getFilipinoVeteranProof();

  public String getSite();
}
