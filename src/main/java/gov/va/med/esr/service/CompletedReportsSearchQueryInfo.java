/*
 * Mutable criteria bean that adds five fields to the inherited report filters. Each field starts
 * null and is set on its own, with no check between them.
 */
package gov.va.med.esr.service;

import java.util.Date;

/**
 * Search criteria for completed reports: the report filters plus a completion date range, text in
 * the report parameters, the active or inactive status and the inactivation day.
 */
public class CompletedReportsSearchQueryInfo extends ReportFilterSearchQueryInfo {

	private Date dateFrom;
	/**
	 * Not checked against the start date, so a range with its ends swapped is stored as given.
	 */
	private Date dateTo;
	private String reportParameters;
	private ReportStatus reportStatus;
	/**
	 * Kept apart from the status: setting one does not set or clear the other.
	 */
	private Date inactivatedDate;

	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public String getReportParameters() {
		return reportParameters;
	}

	public void setReportParameters(String reportParameters) {
		this.reportParameters = reportParameters;
	}

	public ReportStatus getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(ReportStatus reportStatus) {
		this.reportStatus = reportStatus;
	}

	public Date getInactivatedDate() {
		return inactivatedDate;
	}

	public void setInactivatedDate(Date inactivatedDate) {
		this.inactivatedDate = inactivatedDate;
	}
}
