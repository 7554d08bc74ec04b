/*
 * Checked base exception whose nested exception is simply the standard Throwable cause.
 * getFullStackTrace turns this exception and its causes into one string through ExceptionUtils.
 */
package gov.va.med.soa.utils.exceptions;

/************************************************************************
 * Base checked exception of the SOA platform services. The nested
 * exception is the standard cause.
 ***********************************************************************/
public class CommonServicesException extends Exception implements CommonServicesExceptionInterface
{
	public CommonServicesException()
	{
	}

	public CommonServicesException(String msg)
	{
		super(msg);
	}

	public CommonServicesException(Throwable nestedException)
	{
		super(nestedException);
	}

	public CommonServicesException(String msg, Throwable nestedException)
	{
		super(msg, nestedException);
	}

	public Throwable getNestedException()
	{
		// Returns null when the exception was built without a cause.
		return getCause();
	}

	public String getFullStackTrace()
	{
		return ExceptionUtils.getFullStackTrace(this);
	}
}
