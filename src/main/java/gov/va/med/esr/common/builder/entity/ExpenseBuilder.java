/*
 * Builds or updates an Expense by running the metadata's amount string through the inherited build
 * helper. The result is returned only when an amount results, and null otherwise.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * The builder for the Expense type.
 *
 */
public class ExpenseBuilder extends EntityBuilder
{
	private static final long serialVersionUID = -6587297640584587510L;

	public Expense build(ExpenseMetaData metaData)
		throws BuilderException
	{
		Expense input = metaData.getEntity();
		Expense output = (input == null) ? new Expense() : input;

		transfer(output, metaData);

		return (shouldKeep(output)) ? output : null;
	}

	private boolean shouldKeep(Expense obj)
	{
		return obj.getAmount() != null;
	}

	/**
	 * The metadata's type string is not read here, because FinancialInformationBuilder resolves it
	 * into the key under which the expense is stored.
	 */
	private void transfer(Expense input, ExpenseMetaData metaData)
		throws BuilderException
	{
		input.setAmount(super.build(input.getAmount(), metaData.getAmount()));
	}
}
