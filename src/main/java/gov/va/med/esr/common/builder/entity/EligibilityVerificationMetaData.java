/*
 * Pairs an eligibility verification to update with raw string values for the eligibility status
 * and its date, and for the verification facility, method and source.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.EligibilityVerification;

public interface EligibilityVerificationMetaData {

    /**
     * returns an entity
     */
    EligibilityVerification getEntity();
    
    void setEntity(EligibilityVerification entity);

	String getEligibilityStatus();

	String getEligibilityStatusDate();

	String getVerificationFacility();

	String getVerificationMethod();

	String getVerificationSource();

}
