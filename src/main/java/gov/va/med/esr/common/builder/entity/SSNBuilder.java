/*
 * Fills an SSN from SSNMetaData, reusing the meta data's entity when present and creating one
 * otherwise. transfer strips a trailing pseudo marker from the text, then sets the text, type and
 * pseudo-SSN reason in that order. build returns null when the resulting SSN text is null. Two
 * accessor pairs both read and write the same ssnTypeBuilder field.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.lookup.PseudoSSNReason;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Responsible for building/updating a SSN object.
 */
public class SSNBuilder
extends EntityBuilder {
	private static final long serialVersionUID = 7880899279739846819L;
	/**
	 * Marks a pseudo SSN; only text that ends with it is trimmed.
	 */
	private static final String PSEUDO_SSN_SUFFIX = "P";
	private Builder ssnTypeBuilder = null;
	private Builder psuedoSSNReasonBuilder = null;


	/**
	 * @return Builder the ssnTypeBuilder
	 */
	public Builder getSSNTypeBuilder() {
		return this.ssnTypeBuilder;
	}

	/**
	 * @param pBuilder the ssnTypeBuilder to set
	 */
	public void setSSNTypeBuilder(final Builder pBuilder) {
		this.ssnTypeBuilder = pBuilder;
	}

	public SSN build(SSNMetaData pMetaData)
	throws BuilderException {
		SSN lInput = pMetaData.getEntity();
		SSN lOutput = lInput == null ? new SSN() : lInput;
		transfer(lOutput, pMetaData);
		// Returns null when no SSN text resulted, so callers must handle a null SSN.
		return shouldKeep(lOutput) ? lOutput : null;
	}

	private SSNType buildType(SSNType pInput, String pCode)
	throws BuilderException {
		return (SSNType) super.build(this.ssnTypeBuilder, pInput, pCode);
	}

	private boolean shouldKeep(SSN pObject) {
		return pObject.getSsnText() != null;
	}

	private void transfer(SSN pInput, SSNMetaData pMetaData)
	throws BuilderException {
		String lSSNText = pMetaData.getSSNText();
		// The cut is at the first P, not the last: 12345P becomes 12345, but 1P2P becomes 1.
		if (lSSNText != null && lSSNText.endsWith(PSEUDO_SSN_SUFFIX)) {
			lSSNText = lSSNText.substring(0, lSSNText.indexOf(PSEUDO_SSN_SUFFIX));
		}
		pInput.setSsnText(super.build(pInput.getSsnText(), lSSNText));
		pInput.setType(buildType(pInput.getType(), pMetaData.getSSNType()));
		// The reason lookup calls the inherited build directly with psuedoSSNReasonBuilder and
		// casts the result to PseudoSSNReason.
		pInput.setPseudoSSNReason((PseudoSSNReason) super.build(this.psuedoSSNReasonBuilder, pInput.getPseudoSSNReason(), pMetaData.getPseudoSSNReason()));
	}

	/**
	 * @return the psuedoSSNReasonBuilder
	 */
	public Builder getPsuedoSSNReasonBuilder() {
		return this.psuedoSSNReasonBuilder;
	}

	/**
	 * @param pPsuedoSSNReasonBuilder the psuedoSSNReasonBuilder to set
	 */
	public void setPsuedoSSNReasonBuilder(Builder pPsuedoSSNReasonBuilder) {
		this.psuedoSSNReasonBuilder = pPsuedoSSNReasonBuilder;
	}

	/**
	 * @return the ssnTypeBuilder
	 */
	public Builder getSsnTypeBuilder() {
		// Same field as getSSNTypeBuilder, so either accessor pair configures it.
		return this.ssnTypeBuilder;
	}

	/**
	 * @param pSsnTypeBuilder the ssnTypeBuilder to set
	 */
	public void setSsnTypeBuilder(Builder pSsnTypeBuilder) {
		this.ssnTypeBuilder = pSsnTypeBuilder;
	}
}
