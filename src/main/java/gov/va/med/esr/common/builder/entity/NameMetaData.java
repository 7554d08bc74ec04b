package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Name;

/**
 * Defines the information that must be available to a NameBuilder to create
 * an Name
 */
public interface NameMetaData
{
  public Name getEntity();

  public void setEntity(Name name);

  public String getDegree();
  /**
   * InsuranceSubscriberBuilder reads only this part to build the subscriber's name string.
   */
  public String getFamilyName();
  public String getGivenName();
  public String getMiddleName();
  public String getPrefix();
  public String getSuffix();
  public String getType();
}
