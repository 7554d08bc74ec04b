package gov.va.med.fw.util;

import gov.va.med.fw.service.ServiceConfigurationException;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Base ExceptionHandler implementation supporting explicit "one exception at a time to handle" implementation.
 * For exception handlers needing to examine several exceptions, use AbstractExceptionHandler.
 * 
 */
public abstract class AbstractChainExceptionHandler extends GenericExceptionHandler
{
    private String exceptionName = null;

    protected AbstractChainExceptionHandler()
    {
    }
    
    /**
     * Validate required properties.
     */
    public void afterPropertiesSet() throws Exception
    {
        // isBlank treats null, empty and whitespace-only names as missing, so a misconfigured
        // handler fails at startup rather than silently matching nothing.
        if(org.apache.commons.lang.StringUtils.isBlank(exceptionName)) throw new ServiceConfigurationException("Missing required exception name to handle");
    }

    /**
     * Handles the exception.  Any implementation of this method will traverse the chain of nested exceptions for an exception matching 
     * the registered exception name.  Once found, the exception can be handled by implementing the processNestedException method.
     */
    public Throwable handleException(Throwable exception, String exceptionMessage, Object originator)
    {
        // The array holds the given exception first, followed by each nested cause in turn.
        Throwable causes[] = ExceptionUtils.getThrowables(exception);
        for(int i = 0; i < causes.length; i++)
        {
            Throwable cause = causes[i];
            // The match is on the exact fully qualified class name, so a subclass of the named
            // exception does not match.
            if(cause.getClass().getName().equals(getExceptionName()))
            {
                // Each match replaces the returned exception. If several links match, the result
                // for the last (innermost) one is returned. The loop still walks the original
                // chain, not the chain of the replacement.
                exception = processNestedException(cause, exceptionMessage, originator);
            }
        }
        // When nothing matches, the exception passed in is returned unchanged.
        return exception;        
   }

    /**
     * Process the nested exception using the given Throwable, exceptionMessage and originator.
     * 
     * @param nestedException
     * @param exceptionMessage
     * @param originator
     * @return
     */
    protected abstract Exception processNestedException(Throwable nestedException, String exceptionMessage, Object originator);
    
    /**
     * Return the name of the Exception this handler processes.
     * 
     * @return
     */
    public String getExceptionName()
    {
        return this.exceptionName;
    }
    
    /**
     * Set the name of the Exception this handler processes.  For example java.lang.Exception.
     * 
     * @param exceptionName
     */
    public void setExceptionName(String exceptionName)
    {
        this.exceptionName = exceptionName;
    }
}
