/*
 * Carries a report's setup and a mutable map of named criteria. The typed setters are shorthands
 * for addCriterion under fixed names, and a later value under the same name replaces the earlier
 * one.
 */
package gov.va.med.esr.common.report.data;

import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.fw.report.data.QueryCriteria;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Criteria of a standard report: its setup (with the user's parameters) and the named criteria the
 * report data DAOs derive from them, which the report shows as its parameters.
 */
public class StandardReportCriteria implements QueryCriteria {

	private static final long serialVersionUID = -2930358260312858437L;

	private final ReportSetup reportSetup;
	/**
	 * The criteria have no order. getCriteria returns this map itself, so a change made through it
	 * also changes this object.
	 */
	private final Map criteria = new HashMap();

	public StandardReportCriteria(ReportSetup reportSetup) {
		this.reportSetup = reportSetup;
	}

	public ReportSetup getReportSetup() {
		return reportSetup;
	}

	/**
	 * @return the criteria by name; a criterion added with a null value is present with null
	 */
	public Map getCriteria() {
		return criteria;
	}

	public void addCriterion(String name, Object value) {
		criteria.put(name, value);
	}

	public void setStartDate(Date startDate) {
		addCriterion("startDate", startDate);
	}

	public void setEndDate(Date endDate) {
		addCriterion("endDate", endDate);
	}

	public void setFileType(String fileType) {
		addCriterion("fileType", fileType);
	}

	public void setExceedXDays(String exceedXDays) {
		// The value is kept as the String it is given, with no parsing.
		addCriterion("exceedXDays", exceedXDays);
	}
}
