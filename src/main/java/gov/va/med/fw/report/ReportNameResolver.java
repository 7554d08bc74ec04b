/*
 * Derives, from a configuration, the key used to find a compiled report template.
 */
package gov.va.med.fw.report;

import java.io.Serializable;

public interface ReportNameResolver extends Serializable
{
	String getReportName(ReportConfiguration config);
}
