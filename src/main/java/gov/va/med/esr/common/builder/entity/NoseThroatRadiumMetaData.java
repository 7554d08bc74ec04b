/*
 * Extends clinical determination meta data with radium treatment answers (cancer diagnosis, early
 * aviator or submariner service, ongoing treatment) and the verification date, facility and
 * method, all as text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.NoseThroatRadium;

public interface NoseThroatRadiumMetaData extends
  ClinicalDeterminationMetaData
{

  public NoseThroatRadium getEntity();

  public void setEntity(NoseThroatRadium noseThroatRadium);

  public String getDiagnosedWithCancer();

  public String getFromAviatorServiceBefore1955();

  public String getFromSubmarinerServiceBefore1965();

  public String getReceivingTreatment();

  public String getVerificationDate();

  public String getVerificationFacility();

  public String getVerificationMethod();
}
