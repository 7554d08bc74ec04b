/*
 * Supplies the strings for a FeeBasis (authorization date range, program, report site and
 * treatment type code) and carries the entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.FeeBasis;

public interface FeeBasisMetaData 
{
	public FeeBasis getEntity();
	public void setEntity(FeeBasis entity);
	
	public String getAuthorizationFromDate();
	public String getAuthorizationToDate();
	public String getFeeBasisProgram();
	public String getReportSite();
	public String getTreatmentTypeCode();
}
