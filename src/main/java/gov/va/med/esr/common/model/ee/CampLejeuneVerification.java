/*
 * Extends SpecialFactor with a registration date and a public setter for the inherited indicator.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.Indicator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Camp Lejeune service as a special factor, with the date it was registered.
 */
public class CampLejeuneVerification extends SpecialFactor {

	private static final long serialVersionUID = 2829430253455703627L;

	private ImpreciseDate registrationDate;

	/**
	 * Writes the inherited indicator field directly, so the value is visible through any
	 * SpecialFactor accessor for that field.
	 */
	public void setSpecialFactorIndicator(Indicator indicator) {
		this.specialFactorIndicator = indicator;
	}

	public ImpreciseDate getRegistrationDate() {
		return this.registrationDate;
	}

	public void setRegistrationDate(ImpreciseDate registrationDate) {
		this.registrationDate = registrationDate;
	}

	/**
	 * Appends the registration date after the SpecialFactor fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("registrationDate", this.registrationDate);
	}
}
