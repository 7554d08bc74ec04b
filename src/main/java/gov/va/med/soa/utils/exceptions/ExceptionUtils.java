/*
 * Static wrapper that hands the full stack trace of a throwable and its causes to the commons-lang
 * ExceptionUtils of the same name.
 */
package gov.va.med.soa.utils.exceptions;

/************************************************************************
 * Exception helpers of the SOA platform.
 ***********************************************************************/
public class ExceptionUtils
{
	/**
	 * Returns the stack trace of the exception and of each of its causes
	 */
	public static String getFullStackTrace(Throwable t)
	{
		// Written fully qualified because this class has the same simple name as the commons-lang
		// one.
		return org.apache.commons.lang.exception.ExceptionUtils.getFullStackTrace(t);
	}
}
