/*
 * Supplies the data shared by financial records: one debt, arrays of assets, expenses and income,
 * and the income year string.
 */
package gov.va.med.esr.common.builder.entity;

/**
 * FinancialInformation metadata interface.
 *
 */
public interface FinancialInformationMetaData
{
	public AssetMetaData[] getAssets();
	public DebtMetaData getDebt();
	public ExpenseMetaData[] getExpenses();
	public IncomeMetaData[] getIncome();
	public String getIncomeYear();
}
