/*
 * Exports a report in three steps: exportReport checks that configuration and data are not null,
 * passes them with the template to the subclass's fill, and hands fill's result to the subclass's
 * export. The bytes export returns then go to the ReportPersister. The constructor installs a
 * FileSystemReportPersister.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.service.AbstractComponent;

import java.io.ByteArrayOutputStream;

import org.apache.commons.lang.Validate;

public abstract class AbstractReportExporter extends AbstractComponent implements ReportExporter
{
	private static final long serialVersionUID = 1467885659349836403L;

	private ReportPersister reportPersister = null;

	protected AbstractReportExporter()
	{
		// By default we will just persist to the file system
		this.setReportPersister(new FileSystemReportPersister());
	}

	public ReportPersister getReportPersister()
	{
		return this.reportPersister;
	}

	public void setReportPersister(ReportPersister reportPersister)
	{
		this.reportPersister = reportPersister;
	}

	public void exportReport(ReportConfiguration configuration, ReportData data, ReportTemplate template)
			throws ReportException
	{
		Validate.notNull(configuration, "A report configuration must not be NULL");
		Validate.notNull(data, "A report data must not be NULL ");

		// The template is not checked, so a null template reaches fill unchanged; fill's result is
		// opaque here and only export interprets it.
		persist(configuration, this.export(fill(configuration, data, template)));
	}

	protected void persist(ReportConfiguration config, ByteArrayOutputStream stream) throws ReportException
	{
		// Setting the persister to null turns persisting into a no-op, so the exported bytes are
		// dropped without any error.
		if (reportPersister != null)
		{
			reportPersister.persist(config, stream);
		}
	}

	protected abstract ByteArrayOutputStream export(Object filled) throws ReportException;

	protected abstract Object fill(ReportConfiguration configuration, ReportData data, ReportTemplate template)
			throws ReportException;

}
