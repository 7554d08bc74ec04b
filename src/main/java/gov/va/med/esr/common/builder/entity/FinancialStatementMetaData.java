/*
 * Adds the statement-level fields to the shared financial metadata, including the supporting
 * spouse and dependent entries, and carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.FinancialStatement;

/**
 * FinancialStatement metadata interface.
 *
 */
public interface FinancialStatementMetaData extends FinancialInformationMetaData
{
	public FinancialStatement getEntity();
	public void setEntity(FinancialStatement entity);

	public String getContributionToSpouse();
	public String getContributedToSpouseInd();
	public String getMarriedLastCalendarYear();
	public String getNumberOfDependentChildren();
	/**
	 * FinancialStatementBuilder turns this into the post-2005 format flag, storing FALSE when it
	 * converts to null.
	 */
	public String getMeansTestVersion();
	/**
	 * FinancialStatementBuilder treats each element as dependent metadata, or else as spouse
	 * metadata.
	 */
	public FinancialInformationMetaData[] getSupportingInformation();
}
