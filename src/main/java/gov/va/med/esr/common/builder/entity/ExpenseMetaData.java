/*
 * Supplies an Expense's amount and type strings and carries the entity that ExpenseBuilder updates
 * in place.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Expense;

/**
 * Expense metadata interface.
 *
 */
public interface ExpenseMetaData
{
	public Expense getEntity();
	public void setEntity(Expense entity);

	public String getAmount();
	public String getType();
}
