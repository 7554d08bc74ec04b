/*
 * Dispatch action base that chooses which of its own methods handles a request from the mapping's
 * parameter. It also supplies the default no-op hooks that CustomRequestProcessor calls for action
 * validation. Without a key/method map, the method name is the value of the request parameter the
 * mapping names, or the parameter text itself when that value is absent. A per-session map is kept
 * under "AppData", and all sandbox methods work on that same map, so entries stay across requests
 * in the session until removed or cleared.
 */
package gov.va.med.fw.ui.struts;

import gov.va.med.fw.conversion.ConversionService;
import gov.va.med.fw.util.StringUtils;
import gov.va.med.fw.validation.ActionValidation;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.springframework.web.struts.LookupDispatchActionSupport;

/**
 * This is a base Action class that should be extended by all Actions that
 * use the ServiceBroker Action-based protocol.  It overrides the sub-class
 * that handles delegated dispatching so that the method name is taken from
 * the request parameter named by the parameter attribute of the
 * action-mapping, falling back to the parameter itself.
 * 
 * This class also provides Sandbox and AppData pattern support. 
 */

public abstract class ServiceBrokerAction extends LookupDispatchActionSupport
        implements ActionValidation{

    //the conversion service is added so that the action can do conversion operations if needed
    protected ConversionService conversionService;
    
    /**
     * log variable for children to use;
     */
    protected transient Log logger = LogFactory.getLog(getClass());    
    
    /**
     * Returns null, so that no key/method map is used by default.
     * 
     * @see org.apache.struts.actions.LookupDispatchAction#getKeyMethodMap()
     * @return null currently.
     */
    protected Map getKeyMethodMap() {
        // A null map makes getMethodName read the method name straight from the request instead of
        // using LookupDispatchAction's key lookup. A subclass that returns a map switches to that
        // lookup.
        return null;
    }
    
    /**
     * Default implementation for action validation, children can override it.
     * 
     * @see gov.va.med.fw.validation.ActionValidation#validateAction(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionMessages validateAction(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
    throws Exception {
        // Null means no errors to CustomRequestProcessor, so the request proceeds to execute.
        return null;
        
    }
    
    /**
     * Default implementation for callback, children can override it.
     *  
     * @param mapping
     * @param form
     * @param request
     * @param response
     */
    public void failedValidationCallback(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response) {
        //Do nothing
    }
    
    /**
     * Delegates the request handling to the sub-class method named by
     * getMethodName(), logging when that name is null or empty.
     * 
     * @see org.apache.struts.actions.LookupDispatchAction#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward contains declarative forwards.
     * @throws Exception contains runtime exceptions of all derivations.
     */
    public ActionForward execute(
            ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String parameter = mapping.getParameter();
        if (parameter == null) {
            // A mapping without a parameter cannot name a method, so the request fails with the
            // inherited "dispatch.handler" message.
            String message = messages.getMessage("dispatch.handler", mapping.getPath());
            throw new ServletException(message);
        }
        // Resolved by the same method CustomRequestProcessor calls when deciding whether to
        // validate, so both agree on the handler.
        String methodName = this.getMethodName(mapping, form, request, response, parameter);
        //This is legal, but requires programmers to think critically instead
        //of asking java why it did not call reflectionutil, when the real 
        //problem is that they passed in a null or empty value. So this message is
        //logged so that its easier to troubleshoot in the future. 
        if (StringUtils.isEmpty(methodName)) {
            // Only logged, and through the inherited log rather than this.logger; the empty name
            // is still passed on to dispatchMethod.
            log.info("Dispatch method name is null or empty");
        }
        
        // Struts' dispatchMethod looks up the named method on this action by reflection and
        // returns its forward.
        return this.dispatchMethod(mapping, form, request, response, methodName);
    }
    
    /**
     * used by spring to set conversion service to an action
     * @param conversionService
     */
    public void setConversionService(ConversionService conversionService) {
        this.conversionService = conversionService;
    }
   
    /**
     * returns the current conversion service that the action is associated with.
     * @return ConversionService conversion interface instance
     */
    public ConversionService getConversionService() {
        return this.conversionService;
    }
    
    /**
     * Retrieves the method name from the HTTP request, if key-mapping
     * not used, else, it is passed o to the super.
     * 
     * @see org.apache.struts.actions.LookupDispatchAction#getMethodName(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.String)
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @param parameter
     * @return String for method name
     * @throws Exception runtime exception pretty much
     */
    protected String getMethodName(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            String parameter) throws Exception {
        
        // Identify the request parameter containing the method name
        String methodName = null;
        
        // An empty parameter leaves the method name null.
        if (StringUtils.isNotEmpty(parameter)) {
            //if the key/method map exists, let Struts/Spring pick out the method name.
            if (this.getKeyMethodMap() != null) {
                log.info("Looking for a method whose name is specified in a map in a getKeyMethodMap method");
                // With a map, the inherited lookup decides the name from the request instead of
                // using the parameter value as it is.
                methodName = super.getMethodName(mapping, form, request, response, parameter);
            }else {
                // Example: parameter "method" and request method=save give "save".
                methodName = request.getParameter(parameter);
                if (StringUtils.isEmpty(methodName)) {
                    log.info("A request parameter was missing. Use a mapping parameter as a method name");
                    // Without that request value, the parameter text itself becomes the method
                    // name, so parameter "list" dispatches to a method named list.
                    methodName = parameter;
                }
            }    
        }
        
        return methodName;
    }
    
    /**
     * Returns the log object so that it can be used in sub-classes for logging
     * purposes, so that child class logs go to the child class and not the
     * parent.
     * 
     * @return log instance derived.
     */
    public Log getLogger() {
        // The logger was created from getClass(), so it logs under the runtime subclass's
        // category.
        return this.logger;
    }
    
    /* =======  App Data and Sandbox Support  ===== */
    
    /**
     * Utility method that retrieves the app data from the session (or creates
     * it if one does not exist, this ensures that the actions can assume
     * that a sandbox exists in the session.  This should be used only for
     * placing object data into the session. Use "put" methods below to 
     * put data into it.
     * 
     * @param request the HttpServletRequest object for an HTTP session.
     * @return Map the map of key/value data stored in the session for this application.
     */
    protected Map getApplicationData(HttpServletRequest request){
        // getSession() creates a session when none exists, so any sandbox or app-data access
        // starts one.
        HttpSession session = request.getSession();
        Map appData = (Map)session.getAttribute("AppData");
        // Created once per session and stored back, so every later call in that session gets the
        // same map.
        if (appData == null) {
            appData = new HashMap();
            session.setAttribute("AppData", appData);
        }
        return appData;
    }
    
    /**
     * Copies all entries of the given map into the sandbox in the session,
     * or clears the sandbox if the given map is null.
     * 
     * @param newSandbox the map object that contains the new data.
     * @param request the connection to the app server and session.
     */
    protected void updateSandbox(HttpServletRequest request, Map newSandbox) {
        Map sandbox = getSandbox(request);
        //update map.
        if (newSandbox != null) {
            // Merges: keys in the new map replace existing values and all other entries stay, so
            // {a=1, b=2} updated with {b=3} becomes {a=1, b=3}. A null map clears everything
            // instead.
            sandbox.putAll(newSandbox);
        }else {
            sandbox.clear();
        }
    }   
    
    /**
     * Utility method that puts an entry into the sandbox.
     * 
     * @param request the connection for the session to place the entry into.
     * @param key cannot be null.
     * @param value cannot be null.
     */
    protected void putSandboxEntry(HttpServletRequest request, Object key, Object value) {
        // Null keys and null values are silently ignored, so storing null does not remove an
        // entry; removeSandboxEntry does that.
        if (key != null && value != null) {
            getSandbox(request).put(key, value);
        }
    }
    
    /**
     * Utility method that retrieves a value out of the sandbox given a key.
     * If key is null, null will be returned.  If the entry does not exist,
     * null will be returned by the Map get method.
     * 
     * @param request the connection for the session.
     * @param key used to find the value, key and value in the map.
     * @return Object found, or null if key was null, or value null
     */
    protected Object getSandboxEntry(HttpServletRequest request, Object key) {
        // Null is returned both for a null key and for a missing entry, so the two cannot be told
        // apart here.
        return (key != null) ? getSandbox(request).get(key) : null;
    }
    
    /**
     * Utility method that removes an entry into the sandbox for a key.  If the
     * key is null, null will be returned as per method getSandboxEntry.  If
     * entry does not exist, null is returned by the map.
     * 
     * @param request the connection for a session.
     * @param key cannot be null, or no entry will be deleted.
     * @return Object that was removed, or null, if key is null, or no entry.
     */
    protected Object removeSandboxEntry(HttpServletRequest request, Object key) {
        // Returns the removed value, or null for a null key or a missing entry.
        return (key != null) ? getSandbox(request).remove(key) : null;
    }
    
    /**
     * Utility method that removes all entries from the sandbox. This
     * effectively will remove ALL data from being carried forward
     * when this routine is called. It should be called at the beginning
     * of an action if that action will use it.  It should also be called
     * in actions that wish to override preceeding sandbox data.
     * 
     * @param request the connection for a session.
     */
    protected void cleanSandbox(HttpServletRequest request) {
        // Clears the whole "AppData" map, because the sandbox is that same map and not a separate
        // part of it.
        getSandbox(request).clear();
    }
    
    /**
     * This method retrieves the map from the application data. It may
     * contain data from PREVIOUS actions that have occurred.  
     * 
     * @return Map the sandbox map from the session.
     */
    protected Map getSandbox(HttpServletRequest request) {
        // Returns the app-data map itself, so sandbox writes are visible through
        // getApplicationData and the reverse.
        return this.getApplicationData(request);
    }
    
    /**
     * Merges the given map into the sandbox, or clears the sandbox if the
     * given map is null. See updateSandbox().
     * 
     * @param request, the connection to the app server and session.
     * @param newSandbox, the map whose entries are put into the sandbox.
     */
    protected void setSandbox(HttpServletRequest request, Map newSandbox) {
        //merge into the session map.
        this.updateSandbox(request, newSandbox);
    }    
    
}
