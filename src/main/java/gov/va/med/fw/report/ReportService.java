/*
 * Entry point for report generation: callers pass either a configuration alone, leaving data
 * retrieval to the implementation, or a configuration with ready data.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

public interface ReportService extends Serializable
{
	void generateReport(ReportConfiguration configuration) throws ServiceException;

	void generateReport(ReportConfiguration configuration, ReportData data) throws ServiceException;
}
