/*
 * Supplies one travel record's entity to fill, with its claim, certification, eligibility,
 * facility and site-year fields as raw text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.BeneficiaryTravel;

/**
 * Raw data of a beneficiary travel record.
 */
public interface BeneficiaryTravelMetaData {
	BeneficiaryTravel getEntity();
	void setEntity(BeneficiaryTravel entity);
	String getAmountCertified();
	String getClaimDate();
	String getDateCertified();
	String getEligible();
	String getFacilityVisited();
	String getSiteYear();
}
