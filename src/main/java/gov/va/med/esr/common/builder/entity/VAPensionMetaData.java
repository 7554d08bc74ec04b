/*
 * Supplies the MonetaryBenefitAward to update and its pension values as raw strings, with any
 * number of termination reason codes as an array.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;

/**
 * Raw data of a VA pension award.
 */
public interface VAPensionMetaData {
	MonetaryBenefitAward getEntity();
	void setEntity(MonetaryBenefitAward entity);
	String getAwardReasonCode();
	String getEffectiveDate();
	String getTerminationDate();
	String[] getTerminationReasonCodes();
}
