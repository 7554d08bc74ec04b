/*
 * Presents a fixed array of service episodes as site record meta data for the HEC facility. The
 * episodes come in through the constructor and are returned as given. The entity stays null until
 * setEntity is called.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.ConflictExperienceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceSiteRecordMetaData;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.lookup.VAFacility;

public class MilitaryServiceSiteRecordMetaDataFromMSDS implements MilitaryServiceSiteRecordMetaData {
  private MilitaryServiceSiteRecord militaryServiceSiteRecord = null;
  private MilitaryServiceEpisodeMetaData[] militaryServiceEpisodes = null;

  public MilitaryServiceSiteRecordMetaDataFromMSDS(MilitaryServiceEpisodeMetaData[] episodes) {
    this.militaryServiceEpisodes = episodes;
  }

  /**
   * Always null here, as are the Filipino proof and service period getters.
   */
  public ConflictExperienceMetaData[] getConflictExperiences() {
    return null;
  }

  public MilitaryServiceSiteRecord getEntity() {
    return militaryServiceSiteRecord;
  }

  public String getFilipinoVeteranProof() {
    return null;
  }

  public MilitaryServiceEpisodeMetaData[] getMilitaryServiceEpisodes() {
    return militaryServiceEpisodes;
  }

  public String getServicePeriod() {
    return null;
  }

  /**
   * The site is always the HEC facility code, whatever the episodes contain.
   */
  public String getSite() {
    return VAFacility.CODE_HEC.getCode();
  }

  public void setEntity(MilitaryServiceSiteRecord entity) {
    this.militaryServiceSiteRecord = entity;
  }

}
