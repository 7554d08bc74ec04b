/*
 * Callers get zero-length arrays rather than null, so loops over assets, expenses and income run
 * no times. The only state kept is the need date.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AssetMetaData;
import gov.va.med.esr.common.builder.entity.DebtMetaData;
import gov.va.med.esr.common.builder.entity.ExpenseMetaData;
import gov.va.med.esr.common.builder.entity.FinancialInformationMetaData;
import gov.va.med.esr.common.builder.entity.IncomeMetaData;
import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Financial information from an IVM message. The IVM infos carry no amounts, so there are no
 * assets, debt, expenses or income; the income year is taken from the date the data is needed
 * for.
 */
public class FinancialInformationMetaDataFromIVM extends AbstractMetaData implements FinancialInformationMetaData {
	private String needDate;

	/**
	 * The info argument is not read or stored; only needDate is kept.
	 */
	public FinancialInformationMetaDataFromIVM(ExternalComponent info, String needDate) {
		this.needDate = needDate;
	}

	public AssetMetaData[] getAssets() {
		// Returns a new empty array on each call, never null; expenses and income below work the
		// same way.
		return new AssetMetaData[0];
	}
	public DebtMetaData getDebt() {
		return null;
	}
	public ExpenseMetaData[] getExpenses() {
		return new ExpenseMetaData[0];
	}
	public IncomeMetaData[] getIncome() {
		return new IncomeMetaData[0];
	}
	public String getIncomeYear() {
		return needDate;
	}
}
