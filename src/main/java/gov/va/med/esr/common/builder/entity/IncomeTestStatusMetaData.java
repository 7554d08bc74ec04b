/*
 * Supplies the dates, determined status, status and type strings for one IncomeTestStatus and
 * carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.IncomeTestStatus;

/**
 * IncomeTestStatus Metadata.
 *
 */

public interface IncomeTestStatusMetaData
{
	public IncomeTestStatus getEntity();
	public void setEntity(IncomeTestStatus entity);
	
	public String getCompletedDate();
	public String getDeterminedStatus();
	public String getLastEditedDate();
	public String getStatus();
	public String getType();
}
