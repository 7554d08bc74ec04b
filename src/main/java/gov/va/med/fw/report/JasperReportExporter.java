/*
 * Splits report building into two steps. fill checks the template, builds the parameter map and
 * fills the compiled template into a JasperPrint. export takes that JasperPrint and runs the
 * subclass's exporter into a fresh in-memory stream. export relies on getting the object that fill
 * returned, and createExporter is the only part a format subclass supplies. JRException from
 * either step is wrapped in a ReportException.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleExporterInput;

/**
 * Fills a compiled JasperReports template with the report's records (bean properties or map keys
 * as fields; no data gives one empty record), its resource mapping and its title (parameter
 * "title"), and exports it in the subclass's format.
 */
public abstract class JasperReportExporter extends AbstractReportExporter {

	private static final long serialVersionUID = 2985112609806133302L;

	protected Object fill(ReportConfiguration configuration, ReportData data, ReportTemplate template)
			throws ReportException {
		// Checking here reports a missing template by report name instead of failing later with a
		// NullPointerException.
		if (template == null)
			throw new InvalidTemplateException("No report template for report " + configuration.getReportName());
		Map parameters = new HashMap();
		// The resource mapping is copied first, so "title" always wins over a mapping entry with
		// the same key.
		if (configuration.getResourceMapping() != null)
			parameters.putAll(configuration.getResourceMapping());
		parameters.put("title", configuration.getReportTitle());
		try {
			// The compiled template must be a JasperReport; each record in the list becomes one
			// row of the data source.
			return JasperFillManager.fillReport((JasperReport) template.getCompiledTemplate(configuration), parameters,
					data == null ? new JREmptyDataSource() : new JRBeanCollectionDataSource(data.getRecords()));
		} catch (JRException e) {
			throw new ReportException("Failed to fill report " + configuration.getReportName(), e);
		}
	}

	protected ByteArrayOutputStream export(Object filled) throws ReportException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Exporter exporter = createExporter(out);
		// The cast needs the JasperPrint produced by fill.
		exporter.setExporterInput(new SimpleExporterInput((JasperPrint) filled));
		try {
			exporter.exportReport();
		} catch (JRException e) {
			throw new ReportException("Failed to export a report", e);
		}
		// The stream is returned only after a full export; on failure the caller gets the
		// exception and no partial output.
		return out;
	}

	/**
	 * @return an exporter of the subclass's format writing to the stream
	 */
	protected abstract Exporter createExporter(ByteArrayOutputStream out);
}
