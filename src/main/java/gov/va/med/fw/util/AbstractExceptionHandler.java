package gov.va.med.fw.util;

import gov.va.med.fw.service.AbstractComponent;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Base ExceptionHandler implementation.
 * <br><br>
 * The exception handler method prefix is "handle".
 * 
 */
public abstract class AbstractExceptionHandler extends AbstractComponent implements ExceptionHandler
{
    /**
     * Whether to continue attempting to handle when is able to handle an exception.
     * Useful if the handler provides a "chain" of handling the exception.  Another
     * value might be if there is an exception result reference in the 
     * onwership of the handler to set with the string result of execution of the
     * handler.
     */
    private boolean continueToHandle = false;
    
    protected final static String DEFAULT_HANDLER_METHOD_PREFIX = "handle"; 
    /**
     * Subclass constructor.
     * 
     */
    protected AbstractExceptionHandler()
    {
    }

    /**
     * Implementation of an exception handler framework -- will look for a handler method
     * specific to a particular cause exceptions throughout the chain, and if found,
     * it will invoke that method.
     * 
     * @see gov.va.med.fw.util.ExceptionHandler#handleException(java.lang.Throwable, java.lang.String, java.lang.Object)
     */
    public Throwable handleException(Throwable exception, String exceptionMessage, Object originator)
    {
        Throwable causes[] = ExceptionUtils.getThrowables(exception);
        for(int i = 0; i < causes.length; i++)
        {
            // The handler method name is "handle" plus the short class name of the cause. For
            // example, an IllegalStateException anywhere in the chain looks for
            // handleIllegalStateException.
            String exceptionName = ClassUtils.getShortClassName(causes[i].getClass());
            StringBuffer methodName = new StringBuffer(DEFAULT_HANDLER_METHOD_PREFIX);
            methodName.append(exceptionName);
            try
            {
                // The handler always receives the top-level exception, not the cause whose name
                // selected it.
                Reflector.invoke(this, methodName.toString(), new Object[]{ exception, exceptionMessage, originator});
                // With continueToHandle false, the first handler method that runs ends the search,
                // so causes nearer the top of the chain take precedence.
                if(!isContinueToHandle()) return exception;
            }
            catch (InvocationTargetException e)
            {
                // A handler method that itself throws still counts as having handled the
                // exception, for deciding whether to stop.
                if(!isContinueToHandle()) return exception;
                // NOOP
            }
            catch (Exception e)
            {
                // Error in the delegation, at least the next exception handler can try.  Just leave this alone.
            }
        }
        // Every path returns the same exception that was passed in; handlers act by side effect
        // only.
        return exception;        
   }

    /**
     * Whether to continue attempting to handle when is able to handle an exception.
     * @return
     */
    public boolean isContinueToHandle()
    {
        return continueToHandle;
    }

    /**
     * Indicate whether to continue attempting to handle an exception.
     * 
     * @param continueToHandle
     */
    public void setContinueToHandle(boolean continueToHandle)
    {
        this.continueToHandle = continueToHandle;
    }
}
