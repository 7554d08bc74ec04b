/*
 * Extends the policy meta data with the Medicare entity, Part A and Part B enrolment flags and
 * effective dates, and the claim number, all as text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.insurance.Medicare;

public interface MedicareMetaData extends InsurancePolicyMetaData
{
  public Medicare getEntity();

  public void setEntity(Medicare medicare);

  public String getEnrolledInPartA();

  public String getEnrolledInPartB();

  public String getMedicareClaimNumber();

  public String getPartAEffectiveDate();

  public String getPartBEffectiveDate();

}
