/*
 * Carries a Medicaid eligibility answer and its last update date as text, with accessors for the
 * MedicaidFactor entity.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MedicaidFactor;

public interface MedicaidFactorMetaData
{

  public MedicaidFactor getEntity();

  public void setEntity(MedicaidFactor medicaidFactor);

  public String getEligibleForMedicaid();

  public String getLastUpdateDate();
}
