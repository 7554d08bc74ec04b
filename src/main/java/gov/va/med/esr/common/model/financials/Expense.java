/*
 * Extends the amount of Financial with an expense type. FinancialInformation.setExpense overwrites
 * that type with the map key whenever it stores the expense.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.ExpenseType;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Expense of one type reported on a financial statement or relation.
 */
public class Expense extends Financial {

	private static final long serialVersionUID = 3961473581263719421L;

	private ExpenseType type;

	public ExpenseType getType() {
		return type;
	}

	public void setType(ExpenseType type) {
		this.type = type;
	}

	/**
	 * Adds the type after the inherited fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type);
	}
}
