/*
 * Extends clinical determination meta data with a military sexual trauma entity and its
 * determination date, status and status change date as text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MilitarySexualTrauma;

public interface MilitarySexualTraumaMetaData extends
  ClinicalDeterminationMetaData
{

  public MilitarySexualTrauma getEntity();

  public void setEntity(MilitarySexualTrauma militarySexualTrauma);

  public String getDeterminationDate();

  public String getStatus();

  public String getStatusChangeDate();
}
