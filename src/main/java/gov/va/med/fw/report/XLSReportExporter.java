/*
 * Supplies the Excel exporter for the JasperReportExporter base; the workbook is binary, so it
 * goes to an output stream target.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

/**
 * Exports reports as Excel workbooks.
 */
public class XLSReportExporter extends JasperReportExporter {

	private static final long serialVersionUID = 4451019328726213705L;

	protected Exporter createExporter(ByteArrayOutputStream out) {
		JRXlsExporter exporter = new JRXlsExporter();
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
		return exporter;
	}
}
