/*
 * Holds an eligibility status as plain text rather than a lookup type, and adds it to the string
 * output after the inherited fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Verification of a person's eligibility.
 */
public class EligibilityVerification extends AbstractKeyedEntity {

	private static final long serialVersionUID = 735115429139644305L;

	/**
	 * Any text is accepted, including null or an empty string.
	 */
	private String eligibilityStatus;

	public String getEligibilityStatus() {
		return this.eligibilityStatus;
	}

	public void setEligibilityStatus(String eligibilityStatus) {
		this.eligibilityStatus = eligibilityStatus;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("eligibilityStatus", this.eligibilityStatus);
	}
}
