/*
 * Builds or updates an Income by running the metadata's amount string through the inherited build
 * helper. The result is returned only when an amount results.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Income class.
 *
 */
public class IncomeBuilder extends EntityBuilder
{
	private static final long serialVersionUID = -1969635419213118135L;

	public Income build(IncomeMetaData metaData) throws BuilderException
	{
		Income input = metaData.getEntity();
		Income output = (input == null) ? new Income() : input;

		transfer(output, metaData);
		return (shouldKeep(output)) ? output : null;
	}

	private boolean shouldKeep(Income obj)
	{
		return obj.getAmount() != null;
	}

	/**
	 * The type string is not read here, because FinancialInformationBuilder resolves it into the
	 * key under which the income is stored.
	 */
	private void transfer(Income input, IncomeMetaData metaData) throws BuilderException
	{
		input.setAmount(super.build(input.getAmount(), metaData.getAmount()));
	}
}
