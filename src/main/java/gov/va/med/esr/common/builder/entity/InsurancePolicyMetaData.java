/*
 * Groups nested meta data for a policy's address, business phone, plan and subscriber, plus its
 * report site as text.
 */
package gov.va.med.esr.common.builder.entity;

public interface InsurancePolicyMetaData
{

  public AddressMetaData getAddress();

  public PhoneMetaData getBusinessPhone();

  public InsurancePlanMetaData getPlan();

  public InsuranceSubscriberMetaData getSubscriber();

  public String getReportSite();
}
