/*
 * Supplies the strings describing a Hardship (dates, granted flag, reason and granting site) and
 * carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Hardship;

public interface HardshipMetaData 
{
	public Hardship getEntity();
	public void setEntity(Hardship entity);
	
	public String getEffectiveDate();
	public String getHardshipGranted();
	public String getReason();
	public String getReviewDate();
	public String getSiteGrantingHardship();
}
