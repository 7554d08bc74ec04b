/*
 * Builds a report from collaborators found by name. The configuration's report name selects a
 * data-service component name and a template component name from two configured maps, and the
 * output type's alias selects the exporter component. The single-argument buildReport first asks
 * the data service for data. Both overloads then hand the configuration, data and template to the
 * exporter. Lookup failures from getComponent are rethrown as ReportException.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.report.data.ReportDataService;
import gov.va.med.fw.service.AbstractComponent;

import java.util.Map;

import org.apache.commons.lang.Validate;

public class ConfigurableReportBuilder extends AbstractComponent implements ReportBuilder
{
	public static final String DATA_SERVICE_TAG = ".dataService";
	public static final String REPORT_TEMPLATE_TAG = ".reportTemplate";
	private static final long serialVersionUID = 8201546777696454757L;

	/**
	 * Maps a report name to the component name of its ReportTemplate; values are cast to String,
	 * so any other value type fails with a ClassCastException.
	 */
	private Map reportTemplates = null;
	/**
	 * Maps a report name to the component name of its ReportDataService; values get the same
	 * String cast.
	 */
	private Map reportDataServices = null;

	public ConfigurableReportBuilder()
	{
	}

	public void setReportDataServices(Map reportDataServices)
	{
		this.reportDataServices = reportDataServices;
	}

	public void setReportTemplates(Map reportTemplates)
	{
		this.reportTemplates = reportTemplates;
	}

	public void afterPropertiesSet() throws Exception
	{
		super.afterPropertiesSet();
		Validate.notEmpty(this.reportDataServices, "A report data service map must be configured");
		Validate.notEmpty(this.reportTemplates, "A report template map must be configured");
	}

	public void buildReport(ReportConfiguration configuration) throws ReportException
	{
		this.buildReport(configuration, doRequestData(configuration));
	}

	public void buildReport(ReportConfiguration configuration, ReportData data) throws ReportException
	{
		doBuildReport(configuration, data);
	}

	protected ReportData doRequestData(ReportConfiguration configuration) throws ReportException
	{
		ReportDataService service = getReportDataService(configuration);
		// A component that is not a ReportDataService yields a null service here, and the report
		// then proceeds with null data.
		ReportData data = service != null ? service.requestReportData(configuration) : null;
		return data;
	}

	protected void doBuildReport(ReportConfiguration configuration, ReportData data) throws ReportException
	{
		// The exporter is found by the type's alias, not its code; for example,
		// ReportExportedType.XLS has code "3" but looks up the component "XLS".
		ReportExporter exporter = getReportExporter(configuration.getReportOutputType());
		exporter.exportReport(configuration, data, getReportTemplate(configuration));
	}

	protected ReportExporter getReportExporter(ReportExportedType.Code type) throws ReportException
	{
		Validate.notNull(type, "A report output type must not be NULL");
		ReportExporter exporter = null;
		try
		{
			exporter = (ReportExporter) getComponent(type.getAlias(), ReportExporter.class);
		}
		catch (Exception e)
		{
			throw new ReportException("Failed to obtain a report exporter ", e);
		}
		return exporter;
	}

	protected ReportDataService getReportDataService(ReportConfiguration config) throws ReportException
	{
		String name = config.getReportName();
		// A report name absent from the map fails here, before any component lookup.
		if (!this.reportDataServices.containsKey(name))
		{
			throw new ReportException("A report data service service is missing for report: " + name);
		}
		Object componentName = this.reportDataServices.get(name);
		return getReportDataService((String) componentName);
	}

	protected ReportDataService getReportDataService(String name) throws ReportException
	{
		ReportDataService service = null;
		try
		{
			Object tmp = getComponent(name);

			// A component of the wrong type becomes null rather than an error; only exceptions
			// thrown by getComponent become a ReportException.
			service = tmp instanceof ReportDataService ? (ReportDataService) tmp : null;
		}
		catch (Exception e)
		{
			throw new ReportException("A report data service " + name + " is not defined", e);
		}
		return service;
	}

	protected ReportTemplate getReportTemplate(ReportConfiguration config) throws ReportException
	{
		String name = config.getReportName();
		if (!this.reportTemplates.containsKey(name))
		{
			throw new ReportException("A report template is missing for report: " + name);
		}
		return getReportTemplate((String) this.reportTemplates.get(name));
	}

	protected ReportTemplate getReportTemplate(String name) throws ReportException
	{
		ReportTemplate tpl = null;
		try
		{
			Object tmp = getComponent(name);
			// As with data services, a component of the wrong type gives a null template, which is
			// passed on to the exporter.
			tpl = tmp instanceof ReportTemplate ? (ReportTemplate) tmp : null;

		}
		catch (Exception e)
		{
			throw new ReportException("A report tpl " + name + " is not defined", e);
		}
		return tpl;
	}
}
