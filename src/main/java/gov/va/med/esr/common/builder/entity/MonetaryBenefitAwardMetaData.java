/*
 * Carries an award's check amount as text plus an array of nested meta data for its monetary
 * benefits.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;

/**
 * Monetary benefit award meta data
 */
public interface MonetaryBenefitAwardMetaData
{

  public MonetaryBenefitAward getEntity();

  public void setEntity(MonetaryBenefitAward monetaryBenefitAward);

  public String getCheckAmount();

  public MonetaryBenefitMetaData[] getMonetaryBenefits();
}
