package gov.va.med.fw.report;

import java.io.Serializable;

/**
 * Implementations are components that ConfigurableReportBuilder looks up by component name.
 */
public interface ReportTemplate extends Serializable
{
	/**
	 * Returns the compiled template for the given report configuration.
	 */
	Object getCompiledTemplate(ReportConfiguration config) throws InvalidTemplateException;
}
