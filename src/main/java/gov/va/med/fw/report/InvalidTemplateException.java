/*
 * Report failure for a template problem; AbstractReportTemplate throws it when the cache has no
 * entry for the resolved name.
 */
package gov.va.med.fw.report;

public class InvalidTemplateException extends ReportException
{
	private static final long serialVersionUID = 3749893340788448053L;
	public InvalidTemplateException()
	{
	}
	
	public InvalidTemplateException( String message )
	{
		super( message );
	}

	public InvalidTemplateException( String message, Throwable throwable )
	{
		super( message, throwable );
	}

	public InvalidTemplateException( Throwable throwable )
	{
		super( throwable );
	}
}
