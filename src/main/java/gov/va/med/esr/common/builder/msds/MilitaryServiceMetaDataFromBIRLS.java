/*
 * Builds military service meta data from the BIRLS part of a VADIR military history response. The
 * constructor does all the work. It unwraps the response, turns each BIRLS period of service into
 * an episode meta data object, and places those episodes under one site record. The getters then
 * only read the fields it filled. The service entity starts null and is set only through
 * setEntity. An error code is recorded when a period lacks a usable character of service, but that
 * period is still kept.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.ActivationMetaData;
import gov.va.med.esr.common.builder.entity.CombatEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceSiteRecordMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.jms.vadir.outboundResponse.VadirServiceResponseWrapper;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.BIRLS;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryHistory;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.PeriodOfService;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MilitaryServiceMetaDataFromBIRLS extends AbstractMetaData implements MilitaryServiceMetaDataMSDS {
  /**
   * Entity this meta data describes; null until a caller passes one to setEntity.
   */
  private MilitaryService militaryService = null;
  private MilitaryServiceSiteRecordMetaData militaryServiceSiteRecordMetaData = null;
  private ActivationMetaData[] activations = null;
  private CombatServiceMetaData[] combatServices = null;
  private CombatEpisodeMetaData[] combatEpisodes = null;
  /**
   * BIRLS record kept from the response so getDischargeDueToDisability can read it later; stays
   * null when the wrapper or its history is null.
   */
  private BIRLS birls = null;
  /**
   * Set by processWrapper and never cleared there; null means no period was flagged.
   */
  private String metaDataError = null;

  public MilitaryServiceMetaDataFromBIRLS(VadirServiceResponseWrapper wrapper) {
    processWrapper(wrapper);
  }

  public ActivationMetaData[] getActivations() {
    return activations;
  }

  public CombatServiceMetaData[] getCombatServices() {
    return combatServices;
  }

  public CombatEpisodeMetaData[] getCombatEpisodes() {
    return combatEpisodes;
  }

  /**
   * Always null for this source, as is the disability retirement status below.
   */
  public String getCombatVeteranEligibilityEndDate() {
    return null;
  }

  public String getDisabilityRetirementStatus() {
    return null;
  }

  /**
   * Reads the disability indicator straight from the stored BIRLS record, or returns null when
   * none was received.
   */
  public String getDischargeDueToDisability() {
    return (birls != null) ? birls.getDisabilityInd() : null;
  }

  public MilitaryService getEntity() {
    return militaryService;
  }

  public MilitaryServiceSiteRecordMetaData getMilitaryServiceSiteRecord() {
    return militaryServiceSiteRecordMetaData;
  }

  public void setEntity(MilitaryService entity) {
    this.militaryService = entity;
  }

  public String getMetaDataError() {
    return metaDataError;
  }

  public void setMetaDataError(String metaDataError) {
    this.metaDataError = metaDataError;
  }

  private void processWrapper(VadirServiceResponseWrapper wrapper) {
    MilitaryServiceEpisodeMetaData periodMeta = null;
    List militaryPays = new ArrayList();
    List combatEpisodeList = new ArrayList();
    List activations = new ArrayList();
    List servicePeriodsHEC = new ArrayList();

    // The result is cast to MilitaryHistory, so a wrapper holding any other result type throws
    // ClassCastException here.
    MilitaryHistory history = (wrapper != null) ? (MilitaryHistory) wrapper.getResult() : null;
    if (history != null) {
      this.birls = history.getBirls();
      // A history without BIRLS gives an empty period list, so the site record ends up with zero
      // episodes.
      List periodOfServices = (this.birls != null) ? this.birls.getPeriodOfService() : new ArrayList();

      if (periodOfServices != null) {
        for (Iterator iter = periodOfServices.iterator(); iter.hasNext();) {
          PeriodOfService period = (PeriodOfService) iter.next();
          // Missing or unknown character of service flags the meta data with error "06"
          if ((period.getCharacterOfService() == null) || (StringUtils.isBlank(period.getCharacterOfService()))
              || ("UNK".equals(period.getCharacterOfService())) || ("Z".equals(period.getCharacterOfService()))) {
            this.setMetaDataError("06");
          }
          periodMeta = new MilitaryServiceEpisodeMetaDataFromBIRLS(period);
          servicePeriodsHEC.add(periodMeta);
        }
      }
    }
    // The pay, combat episode and activation lists are not filled in this method, so these arrays
    // come out zero-length rather than null.
    this.combatServices = (CombatServiceMetaData[]) militaryPays.toArray(new CombatServiceMetaData[0]);
    this.combatEpisodes = (CombatEpisodeMetaData[]) combatEpisodeList.toArray(new CombatEpisodeMetaData[0]);
    // Episodes keep the order of the BIRLS period list.
    this.militaryServiceSiteRecordMetaData = new MilitaryServiceSiteRecordMetaDataFromMSDS(
        (MilitaryServiceEpisodeMetaData[]) servicePeriodsHEC.toArray(new MilitaryServiceEpisodeMetaData[0]));
    this.activations = (ActivationMetaData[]) activations.toArray(new ActivationMetaData[0]);
  }
}
