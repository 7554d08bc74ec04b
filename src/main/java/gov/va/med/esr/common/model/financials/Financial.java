/*
 * Base for Asset, Debt, Expense and Income: holds the single amount they share and prints it after
 * the keyed entity fields.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An amount reported on a financial statement: an income, expense, asset or debt.
 */
public abstract class Financial extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2215376209517305128L;

	/**
	 * May be null; nothing here defaults it to zero or checks its sign.
	 */
	private BigDecimal amount;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("amount", amount);
	}
}
