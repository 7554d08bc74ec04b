/*
 * Supplies the RTF exporter for the JasperReportExporter base; RTF is text, so it writes through a
 * writer-based output into the in-memory stream.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;

import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

/**
 * Exports reports as RTF documents.
 */
public class RTFReportExporter extends JasperReportExporter {

	private static final long serialVersionUID = 3870215662210931957L;

	protected Exporter createExporter(ByteArrayOutputStream out) {
		JRRtfExporter exporter = new JRRtfExporter();
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));
		return exporter;
	}
}
