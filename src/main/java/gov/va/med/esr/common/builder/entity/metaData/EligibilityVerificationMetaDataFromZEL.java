/*
 * Gives eligibility verification values from two HL7 segments. Status, status date and
 * verification method come from the ZEL, the verifying facility is the MSH sending facility, and
 * the verification source is never supplied. Each getter checks only its own segment, so either
 * segment may be null on its own and just its getters return null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.EligibilityVerificationMetaData;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZEL;

/**
 * Wrapper object for eligibility verification data record from MSH and ZEL.
 */
public class EligibilityVerificationMetaDataFromZEL 
	extends AbstractMetaData implements EligibilityVerificationMetaData {
	private EligibilityVerification entity;
	
	private ZEL zel;
	private MSH msh;

	/**
	 * Constructor
	 * @param zel the ZEL
	 * @param msh the MSH
	 */
	public EligibilityVerificationMetaDataFromZEL(ZEL zel, MSH msh) {
		this.zel = zel;
		this.msh = msh;
	}

	public EligibilityVerification getEntity() {
		return this.entity;
	}
	public void setEntity(EligibilityVerification entity) {
		this.entity = entity;
	}

	public String getEligibilityStatus() {
		return (this.zel == null) ? null : this.zel.getEligibilityStatus(); 
	}
	public String getEligibilityStatusDate() {
		return (this.zel == null) ? null : this.zel.getEligibilityStatusDate(); 
	}
	public String getVerificationFacility() {
		// The facility comes from the message header, not the ZEL, so it is null when no MSH was
		// given even if a ZEL is present.
		return (this.msh == null) ? null : this.msh.getSendingFacility(); 
	}
	public String getVerificationMethod() {
		return (this.zel == null) ? null : this.zel.getEligibilityVerificationMethod(); 
	}
	public String getVerificationSource() {
		return null;
	}
}
