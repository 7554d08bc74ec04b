/*
 * Pairs an eligibility type lookup with a free-text indicator; EnrollmentDetermination collects
 * instances as primary, secondary or other eligibilities.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One eligibility of an enrollment determination.
 */
public class Eligibility extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3613962362699512906L;

	/**
	 * May be null; EnrollmentDetermination.removeCLFromOtherEligibilities checks for null before
	 * reading the code.
	 */
	private EligibilityType type;
	private String indicator;

	public EligibilityType getType() {
		return this.type;
	}

	public void setType(EligibilityType type) {
		this.type = type;
	}

	public String getIndicator() {
		return this.indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", this.type);
		builder.append("indicator", this.indicator);
	}
}
