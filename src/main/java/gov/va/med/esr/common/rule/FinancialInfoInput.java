/*
 * Declares what the rules need for financial checks. It covers lookup of a person's financial
 * statement and income test for a year, amount reads keyed by asset, income and expense type
 * codes, range tests over those amounts, and three helpers that pick or order two dates.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.person.Person;

import java.math.BigDecimal;
import java.util.Date;

public interface FinancialInfoInput  extends BaseInput {


	/**
	 * The year is a boxed Integer, the same type getIncomingIncomeYear returns, so that result can
	 * be passed straight in; the type also allows null.
	 */
	public FinancialStatement getFinancialStatement(Person veteran,Integer incomingYear);
	public IncomeTest getIncomeTest(Person veteran, Integer incomingYear);
    public Integer getIncomingIncomeYear();
    /**
     * Amounts are BigDecimal while the range bounds below are double, so an implementation must
     * convert one side before comparing.
     */
    public BigDecimal getAssetAmount( AssetType.Code assetTypeCode);
    public BigDecimal getIncomeAmount( IncomeType.Code incomeTypeCode);
    public BigDecimal getExpenseAmount( ExpenseType.Code expenseTypeCode);
    public boolean isIncomeInRange(double lowIncome, double highIncome);
    public boolean isExpenseInRange(double lowExpense, double highExpense);
    public boolean isAssetInRange(double lowAsset, double highAsset);
    
    public Date getLatest(Date date1, Date date2);
    public Date getEarliest(Date date1, Date date2);
    public boolean isEarlier(Date date1, Date date2);
}
