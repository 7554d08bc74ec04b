/*
 * Supplies the CSV exporter for the JasperReportExporter base; the writer-based output puts the
 * comma-separated text into the in-memory stream that the base class returns.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

/**
 * Exports reports as comma separated values.
 */
public class CSVReportExporter extends JasperReportExporter {

	private static final long serialVersionUID = -2291873513440960154L;

	protected Exporter createExporter(ByteArrayOutputStream out) {
		JRCsvExporter exporter = new JRCsvExporter();
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));
		return exporter;
	}
}
