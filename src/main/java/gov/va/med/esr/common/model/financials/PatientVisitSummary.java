/*
 * Holds visit counts and a last visit date for one income year and facility, and offers a static
 * pick of the most recent summary from a collection. The day counts are boxed Integers stored as
 * given, with no check that they are non-negative.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Inpatient and outpatient days and the last visit of a person at a facility in an income year.
 */
public class PatientVisitSummary extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4170245402765396911L;

	private Integer incomeYear;

	private VAFacility facilityVisited;

	private Integer inpatientDays;

	private Integer outpatientDays;

	private Date lastVisitDate;

	/**
	 * @return the summary with the latest last visit date (summaries without one are skipped), or
	 *         null
	 */
	public static PatientVisitSummary getLastestVisitedSummary(Collection summaries) {
		// Starts with no candidate, so an empty collection, or one where every summary lacks a
		// date, gives null.
		PatientVisitSummary latest = null;
		for (Iterator i = summaries.iterator(); i.hasNext();) {
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			// after is strict, so on equal dates the earlier summary in iteration order wins. With
			// dates d1 < d2 = d3, the second summary is picked. A null element in the collection
			// throws a NullPointerException here.
			if (summary.getLastVisitDate() != null && (latest == null || summary.getLastVisitDate().after(latest.getLastVisitDate())))
				latest = summary;
		}
		return latest;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public VAFacility getFacilityVisited() {
		return facilityVisited;
	}

	public void setFacilityVisited(VAFacility facilityVisited) {
		this.facilityVisited = facilityVisited;
	}

	public Integer getInpatientDays() {
		return inpatientDays;
	}

	public void setInpatientDays(Integer inpatientDays) {
		this.inpatientDays = inpatientDays;
	}

	public Integer getOutpatientDays() {
		return outpatientDays;
	}

	public void setOutpatientDays(Integer outpatientDays) {
		this.outpatientDays = outpatientDays;
	}

	public Date getLastVisitDate() {
		return lastVisitDate;
	}

	public void setLastVisitDate(Date lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Prints only the year, facility and last visit date; the day counts are left out.
		builder.append("incomeYear", incomeYear).append("facilityVisited", facilityVisited).append("lastVisitDate", lastVisitDate);
	}
}
