/*
 * Contract for producing a report from its configuration, either fetching the data itself or using
 * data the caller supplies.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;

import java.io.Serializable;

public interface ReportBuilder extends Serializable
{
	void buildReport( ReportConfiguration configuration ) throws ReportException;
	
	void buildReport( ReportConfiguration configuration, ReportData data ) throws ReportException;
}
