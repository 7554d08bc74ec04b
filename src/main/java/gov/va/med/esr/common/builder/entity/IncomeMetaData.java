/*
 * Supplies an Income's amount and type strings and carries the entity that IncomeBuilder updates
 * in place.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Income;

/**
 * Income metadata interface.
 *
 */
public interface IncomeMetaData
{
	public Income getEntity();
	public void setEntity(Income entity);

	public String getAmount();
	public String getType();
}
