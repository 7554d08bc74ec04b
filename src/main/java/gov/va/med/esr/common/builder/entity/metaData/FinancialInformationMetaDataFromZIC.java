/*
 * Turns a ZIC into the financial metadata that a builder iterates. Each call wraps the ZIC's raw
 * amount strings in new position metadata objects tagged with a type code: three assets, three
 * expenses, three incomes and a single debt. The ZMT passed in is not stored.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AssetMetaData;
import gov.va.med.esr.common.builder.entity.DebtMetaData;
import gov.va.med.esr.common.builder.entity.ExpenseMetaData;
import gov.va.med.esr.common.builder.entity.FinancialInformationMetaData;
import gov.va.med.esr.common.builder.entity.IncomeMetaData;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZMT;

/**
 * Wrapper object for the income, expense, asset and debt amounts of a ZIC. Each amount becomes
 * an entry of its type code; without a ZIC there are no entries.
 */
public class FinancialInformationMetaDataFromZIC extends AbstractMetaData implements FinancialInformationMetaData {
	/**
	 * May be null, in which case every getter gives empty arrays, no debt or no year.
	 */
	private ZIC zic;

	/**
	 * The zmt argument is accepted but not kept.
	 */
	public FinancialInformationMetaDataFromZIC(ZIC zic, ZMT zmt) {
		this.zic = zic;
	}

	public AssetMetaData[] getAssets() {
		// There are always three entries, in the order cash, real estate, other, and no amount is
		// filtered out here, even an empty one.
		return zic == null ? new AssetMetaData[0] : new AssetMetaData[] {
			new AssetMetaDataFromZICPosition(zic.getCash(), "CASH"),
			new AssetMetaDataFromZICPosition(zic.getRealProperty(), "REAL_ESTATE"),
			new AssetMetaDataFromZICPosition(zic.getOtherProperty(), "OTHER") };
	}

	public DebtMetaData getDebt() {
		// The debt position receives the ZIC's debts string as its amount.
		return zic == null ? null : new DebtMetaDataFromZICPosition(zic.getDebts());
	}

	public ExpenseMetaData[] getExpenses() {
		// Expense codes come from ExpenseType constants. For example, the medical amount is tagged
		// with the adjusted medical code.
		return zic == null ? new ExpenseMetaData[0] : new ExpenseMetaData[] {
			new ExpenseMetaDataFromZICPosition(zic.getMedicalExpenses(), ExpenseType.EXPENSE_TYPE_ADJUSTED_MEDICAL.getCode()),
			new ExpenseMetaDataFromZICPosition(zic.getFuneralExpenses(), ExpenseType.EXPENSE_TYPE_FUNERAL_AND_BURIAL.getCode()),
			new ExpenseMetaDataFromZICPosition(zic.getEducationExpenses(), ExpenseType.EXPENSE_TYPE_COLLEGE_AND_VOCATION.getCode()) };
	}

	public IncomeMetaData[] getIncome() {
		// Mixes literal codes with the IncomeType constant for farm, ranch, property or business
		// income.
		return zic == null ? new IncomeMetaData[0] : new IncomeMetaData[] {
			new IncomeMetaDataFromZICPosition(zic.getTotalEmploymentIncome(), "TOTAL_EMPLOYMENT"),
			new IncomeMetaDataFromZICPosition(zic.getFarmRanchBusinessIncome(), IncomeType.INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME.getCode()),
			new IncomeMetaDataFromZICPosition(zic.getOtherIncome(), "ALL_OTHER") };
	}

	public String getIncomeYear() {
		// The ZIC's income year string, returned as given.
		return zic == null ? null : zic.getIncomeYear();
	}
}
