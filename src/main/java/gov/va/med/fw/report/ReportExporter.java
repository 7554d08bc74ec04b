/*
 * Contract for turning a configuration, data and template into a finished, delivered report
 * output.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;

import java.io.Serializable;

public interface ReportExporter extends Serializable
{
	void exportReport( ReportConfiguration configuration, ReportData data, ReportTemplate template  ) throws ReportException;
}
