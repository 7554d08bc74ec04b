/*
 * Carries one patient visit summary as text (facility visited, income year, inpatient and
 * outpatient days, last visit date) with accessors for its entity.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.PatientVisitSummary;

public interface PatientVisitSummaryMetaData
{  
  public PatientVisitSummary getEntity();
  public void setEntity(PatientVisitSummary patientVisitSummary);
  
  public String getFacilityVisited();
  public String getIncomeYear();
  public String getInpatientDays();
  public String getLastVisitDate();
  public String getOutpatientDays();
}
