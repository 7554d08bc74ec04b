/*
 * Gives one monetary benefit's type and indicator as text, with accessors for the MonetaryBenefit
 * entity.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MonetaryBenefit;

/**
 * Monetary benefit meta data
 */
public interface MonetaryBenefitMetaData
{

  public MonetaryBenefit getEntity();

  public void setEntity(MonetaryBenefit monetaryBenefit);

  public String getIndicator();

  public String getType();
}
