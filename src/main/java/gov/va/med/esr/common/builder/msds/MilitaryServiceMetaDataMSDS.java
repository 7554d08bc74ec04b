/*
 * Extends the general military service meta data contract with the activation, combat service and
 * combat episode arrays and the error code that the BIRLS builder in this package fills.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.ActivationMetaData;
import gov.va.med.esr.common.builder.entity.CombatEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceMetaData;

public interface MilitaryServiceMetaDataMSDS extends MilitaryServiceMetaData {
  public ActivationMetaData[] getActivations();
  public CombatServiceMetaData[] getCombatServices();
  public CombatEpisodeMetaData[] getCombatEpisodes();
  public String getMetaDataError();
}
