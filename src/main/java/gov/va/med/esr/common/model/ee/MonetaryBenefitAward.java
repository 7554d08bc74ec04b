/*
 * Holds a single check amount as a BigDecimal, which keeps exact decimal values rather than binary
 * floating-point ones. Nothing is validated, so the amount may be null, zero or negative.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Monetary benefits awarded to a person.
 */
public class MonetaryBenefitAward extends AbstractKeyedEntity {

	private static final long serialVersionUID = 713385134819938229L;

	private BigDecimal checkAmount;

	public BigDecimal getCheckAmount() {
		return this.checkAmount;
	}

	public void setCheckAmount(BigDecimal checkAmount) {
		this.checkAmount = checkAmount;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("checkAmount", this.checkAmount);
	}
}
