/*
 * Feeds InsuranceSubscriberBuilder: getEntity gives the subscriber to update, or null so the
 * builder creates one.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;

public interface InsuranceSubscriberMetaData
{

  public InsuranceSubscriber getEntity();

  public void setEntity(InsuranceSubscriber insuranceSubscriber);

  /**
   * The builder keeps the current name when this is null and reads only its family name.
   */
  public NameMetaData getName();

  public String getRelationship();
}
