package gov.va.med.soa.utils.exceptions;

/************************************************************************
 * Interface provides common methods used to support exception classes
 * within the SOA platform.
 ***********************************************************************/
public interface CommonServicesExceptionInterface{
	/**
	 * getNestedException returns the exception cause
	 */
    public Throwable getNestedException();
    
    /**
     * getFullStackTrace returns a call stack trace for the
     * exception contents
     */
    public String getFullStackTrace();
    
}
