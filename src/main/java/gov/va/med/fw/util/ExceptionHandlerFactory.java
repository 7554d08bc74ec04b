package gov.va.med.fw.util;

import gov.va.med.fw.service.AbstractComponent;

import java.util.HashMap;

/**
 * Basic ExceptionHandler factory for returning an ExceptionHandler by name.
 * 
 */
public class ExceptionHandlerFactory extends AbstractComponent 
{
    private HashMap handlers = null;
    private GenericExceptionHandler defaultHandler = null;
        
    /**
     * No-arg constructor.
     */
    public ExceptionHandlerFactory() 
    {
    }

    /* (non-Javadoc)
     * @see gov.va.med.fw.service.AbstractComponent#afterPropertiesSet()
     */
    public void afterPropertiesSet() throws Exception
    {
        // After initialization the fallback is non-null, unless setDefaultHandler(null) is called
        // later.
        if(defaultHandler == null) defaultHandler = new GenericExceptionHandler();
    }

    /**
     * @return Returns the handlers.
     */
    public HashMap getHandlers() 
    {
        return handlers;
    }
    /**
     * @param handlers The handlers to set.
     */
    public void setHandlers(HashMap handlers) 
    {
        this.handlers = handlers;
    }
    /**
     * @return Returns the defaultHandler.
     */
    public GenericExceptionHandler getDefaultHandler() 
    {
        return defaultHandler;
    }
    /**
     * @param defaultHandler The defaultHandler to set.
     */
    public void setDefaultHandler(GenericExceptionHandler defaultHandler) 
    {
        this.defaultHandler = defaultHandler;
    }
    
    
    /**
     * Get the handler by the exceptionName.  The handler needs to implement the ExceptionHandler interface.
     * @param exceptionName
     * @return ExceptionHandler, either the handler found in the HashMap of handlers for the exceptionName, 
     *         or else the default handler
     */
    public ExceptionHandler getExceptionHandler(String exceptionName)
    {
        // A null name is rejected, while an unknown name falls back to the default handler.
        if(exceptionName == null) throw new IllegalArgumentException("Invalid exception name. Name = " + exceptionName) ;
        
        Object handler = null;
        // With no handlers map, every name resolves to the default handler.
        if(handlers != null) handler = handlers.get(exceptionName);
        // A registered entry that is not an ExceptionHandler is ignored, and the default handler
        // is returned instead.
        return (handler == null || !(handler instanceof ExceptionHandler)) ? defaultHandler : (ExceptionHandler)handler;
    }
}
