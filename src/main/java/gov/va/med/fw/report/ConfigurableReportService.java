/*
 * Forwards both generateReport calls unchanged to a delegate ReportService, so the actual
 * generation strategy is chosen by configuration. afterPropertiesSet requires the delegate; if
 * that check is skipped, a missing delegate only shows up as a NullPointerException on the first
 * report.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import org.apache.commons.lang.Validate;

public class ConfigurableReportService extends AbstractComponent implements ReportService
{
	private static final long serialVersionUID = -8797762279261939713L;
	private ReportService reportService = null;

	public void generateReport(final ReportConfiguration configuration) throws ServiceException
	{
		reportService.generateReport(configuration);
	}

	public void generateReport(final ReportConfiguration configuration, final ReportData data) throws ServiceException
	{
		reportService.generateReport(configuration, data);
	}

	public void setReportService(ReportService reportService)
	{
		this.reportService = reportService;
	}

	public void afterPropertiesSet() throws Exception
	{
		super.afterPropertiesSet();
		Validate.notNull(this.reportService, "A report processor service must not be NULL");
	}
}
