/*
 * A single lookup from a report configuration to its data.
 */
package gov.va.med.fw.report.data;

import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.ReportException;

/**
 * Gets the data of the configured report.
 */
public interface ReportDataService {

	public ReportData requestReportData(ReportConfiguration configuration) throws ReportException;
}
