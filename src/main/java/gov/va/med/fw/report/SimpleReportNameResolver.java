/*
 * Uses the configuration's own report name as the template key, and returns null for a null
 * configuration instead of failing.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.service.AbstractComponent;

public class SimpleReportNameResolver extends AbstractComponent implements ReportNameResolver
{

	private static final long serialVersionUID = -8501385417540975648L;

	public SimpleReportNameResolver()
	{
		super();
	}

	public String getReportName(ReportConfiguration config)
	{
		String name = config != null ? config.getReportName() : null;
		return name;
	}

}
