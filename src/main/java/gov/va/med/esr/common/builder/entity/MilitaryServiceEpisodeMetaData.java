/*
 * Describes one service episode, with dates, branch, component and discharge codes as text, for
 * the builder MilitaryServiceBuilder delegates to.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;

public interface MilitaryServiceEpisodeMetaData
{
  /**
   * MilitaryServiceBuilder sets this to null, so each episode is built new and the site record's
   * existing episodes are all replaced.
   */
  public MilitaryServiceEpisode getEntity();

  public void setEntity(MilitaryServiceEpisode militaryServiceEpisode);

  public String getDischargeType();

  public String getEndDate();

  public String getServiceBranch();

  public String getServiceNumber();

  public String getStartDate();

  public String getServiceComponent();
}
