/*
 * Supplies the HTML exporter for the JasperReportExporter base; the HTML output wraps the
 * in-memory stream that receives the page.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;

/**
 * Exports reports as HTML pages.
 */
public class HTMLReportExporter extends JasperReportExporter {

	private static final long serialVersionUID = -7307416911474003218L;

	protected Exporter createExporter(ByteArrayOutputStream out) {
		HtmlExporter exporter = new HtmlExporter();
		exporter.setExporterOutput(new SimpleHtmlExporterOutput(out));
		return exporter;
	}
}
