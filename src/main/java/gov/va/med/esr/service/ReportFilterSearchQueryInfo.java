/*
 * Mutable bean of report setup filters, built on the framework's pagination query type; a null
 * field adds no condition, so an empty bean matches every setup.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.ReportType;
import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Search criteria for report setups: report type, standard report and file type. Unset criteria
 * do not restrict the search.
 */
public class ReportFilterSearchQueryInfo extends SearchQueryInfo {

	private ReportType reportType;
	private StandardReport standardReport;
	/**
	 * File type of the export, taken from the framework's report types rather than from this
	 * package's lookups.
	 */
	private ReportExportedType reportExportedType;

	public ReportType getReportType() {
		return reportType;
	}

	public void setReportType(ReportType reportType) {
		this.reportType = reportType;
	}

	public StandardReport getStandardReport() {
		return standardReport;
	}

	public void setStandardReport(StandardReport standardReport) {
		this.standardReport = standardReport;
	}

	public ReportExportedType getReportExportedType() {
		return reportExportedType;
	}

	public void setReportExportedType(ReportExportedType reportExportedType) {
		this.reportExportedType = reportExportedType;
	}
}
