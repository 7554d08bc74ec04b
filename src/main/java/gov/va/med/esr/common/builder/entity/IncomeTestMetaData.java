/*
 * Supplies the values for an IncomeTest, mostly as strings, along with nested metadata for the
 * address, hardship and status entries. It also carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.IncomeTest;

/**
 * IncomeTest Metadata.
 *
 */
public interface IncomeTestMetaData
{
	public IncomeTest getEntity();
	public void setEntity(IncomeTest entity);

	public String getAdjudicationDate();
	public String getAgreesToPayDeductible();
	public String getComments();
	public String getDateMTNoLongerRequired();
	public String getDeductibleExpenses();
	public String getDiscloseFinancialInformation();
	public String getEffectiveDate();
	/**
	 * Nested metadata objects such as this one carry their own entity rather than a string value.
	 */
	public AddressMetaData getGMTAddress();
	public String getGMTThresholdAmount();
	public HardshipMetaData getHardship();
	public String getIncomeVerificationStatus();
	public String getIncomeVerificationStatusDate();
	public String getIncomeYear();
	public String getIVMTestCompletionDate();
	public String getNetWorth();
	public String getPreviousYearThresholdApplies();
	public String getPrimaryIncomeTest();
	public String getReasonMTNoLongerRequired();
	public String getRefusedToSign();
	public String getRxCopayExemptionStatus();
	public String getSignatureDate();
	public String getSiteConductingTest();
	public String getSource();
	/**
	 * One metadata object for each income test status, each with its own entity to update.
	 */
	public IncomeTestStatusMetaData[] getStatuses();
	public String getThresholdA();
	public String getTotalIncome();
	public String getTotalNumberOfDependents();
	public String getType();
	public String getSite();
	/**
	 * The only member returned as a primitive boolean, so unlike the string members it cannot be
	 * missing.
	 */
	public boolean isContainsDeleteRequest();
	public String getIVMConversionDate();
	public String getPg8RelaxationIndicator();
	public String getIvmCaseStatus();
	public String getBtFinancialInd();
}
