/*
 * Builds a report configuration for an OPP extract and hands it, with the criteria's records, to
 * the report service. The criteria are also set as the query criteria, and configuration I/O
 * failures become service exceptions.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.report.data.CommonExtractFileCriteria;
import gov.va.med.esr.service.StandardReportService;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.report.ReportService;
import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.io.IOException;

/**
 * Standard reports generated through the report service; an OPP report lists the counts of its
 * criteria on the RecordList template, in OPP<file type>-RecordList.pdf (e.g. OPPMainFile-RecordList.pdf).
 */
public class StandardReportServiceImpl extends AbstractComponent implements StandardReportService {

	private ReportService reportService;

	public void generateOPPReport(UserPrincipal user, CommonExtractFileCriteria criteria) throws ServiceException {
		try {
			// Spaces are stripped from the type name for the file name but kept in the title, so
			// type "Main File" gives the name OPPMainFile and the title "OPP Extract Main File".
			ReportConfiguration config = new ReportConfiguration("RecordList", "OPP" + criteria.getType().getName().replaceAll(" ", ""),
					ReportExportedType.PDF);
			config.setReportTitle("OPP Extract " + criteria.getType().getName());
			config.setReportUser(user);
			config.setQueryCriteria(criteria);
			reportService.generateReport(config, new ReportData(criteria.getRecords()));
		} catch (IOException e) {
			throw new ServiceException("Failed to configure the OPP report " + criteria, e);
		}
	}

	public ReportService getReportService() {
		return reportService;
	}

	public void setReportService(ReportService reportService) {
		this.reportService = reportService;
	}
}
