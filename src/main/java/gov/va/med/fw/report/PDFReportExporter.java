/*
 * Supplies the PDF exporter for the JasperReportExporter base; PDF is binary, so it gets an output
 * stream target and not a writer.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

/**
 * Exports reports as PDF documents.
 */
public class PDFReportExporter extends JasperReportExporter {

	private static final long serialVersionUID = 6148803217705526019L;

	protected Exporter createExporter(ByteArrayOutputStream out) {
		JRPdfExporter exporter = new JRPdfExporter();
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
		return exporter;
	}
}
