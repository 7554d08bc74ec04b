/*
 * Request processor that widens Struts' validation step into a chain: declarative validate(), then
 * the form's validateForm, then the action's validateAction. Each stage runs only when the earlier
 * one found nothing. For a ServiceBrokerActionMapping it can limit validation to listed dispatch
 * methods, resolving the method name the same way ServiceBrokerAction does. On failure it stores
 * the errors under Globals.ERROR_KEY, lets the action record extra request data through
 * failedValidationCallback, and forwards back to the mapping's input. Returning false tells Struts
 * the response is already handled and the action must not run.
 */
package gov.va.med.fw.ui.struts;

import gov.va.med.fw.util.StringUtils;
import gov.va.med.fw.validation.ActionValidation;
import gov.va.med.fw.validation.FormValidation;
import gov.va.med.fw.validation.ValidationFieldMessage;
import gov.va.med.fw.validation.ValidationMessage;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.tiles.TilesRequestProcessor;

/**
 * This class is designed to handle form and action validation.
 * If validation fails, it calls failedValidationCallback(). 
 */
public class CustomRequestProcessor extends TilesRequestProcessor  {

    /**
     * Overrides Tiles' processValidate() to call both form and action validation
     * under gov.va.med.fw.validation package
     */
    protected boolean processValidate(HttpServletRequest request, HttpServletResponse response, ActionForm form, ActionMapping mapping) throws IOException, ServletException {    
        // A true result lets Struts go on to execute the action.
        if (form == null) {
            return (true);  // No form means no validation
        }
        // Was this request cancelled?
        if (request.getAttribute(Globals.CANCEL_KEY) != null) {
            if (log.isDebugEnabled()) {
                log.debug(" Cancelled transaction, skipping validation");
            }
            // Cancelled requests skip every stage, the custom form and action checks as well as
            // the declarative ones.
            return (true);
        }
        // Has validation been turned off for this mapping?
        if (!mapping.getValidate()) {
            // The mapping's validate flag turns off the whole chain, including the form and action
            // checks.
            return (true);
        }

        //Is validation turned on for only certain dispatch methods in a ServiceBrokerActionMapping
        if (mapping instanceof ServiceBrokerActionMapping) {
            // When the current dispatch method is not on the mapping's list, the request passes
            // unvalidated.
            if (!isMethodValidationEnabled(request, response, form, (ServiceBrokerActionMapping)mapping)) {
                return (true);
            }    
        }
        
        // Was there a validation error on the form bean?
        if (log.isDebugEnabled()) {
            log.debug(" Validating input form properties");
        }
        
        /*
         * Use Struts declarative validation; Starts validation only if any type of form validation framework is used (Apache commons validator or Struts)
         * ActionMessages errorsMessages contains multiple validation errors. These errors are collected from type of framework/Struts.   
         */
        ActionMessages errorMessages = form.validate(mapping, request);
        
        // Custom checks run only when declarative validation found nothing, so a form with
        // declarative errors never reaches validateForm or validateAction.
        if (errorMessages == null || errorMessages.isEmpty()) {
            if (log.isTraceEnabled()) {
                log.trace("  No declarative validation errors detected, accepting input");
            }
            
            // Validate both form and action
            errorMessages = processFormAndActionValidation(request, response, form, mapping);
            
            // Both null and empty count as success.
            if (errorMessages == null || errorMessages.isEmpty()){
                if (log.isTraceEnabled()) {
                    log.trace("  No custom/business validation errors detected, accepting input");
                }
                return (true);    
            }    
        } 

        // Must rollback a multipart request, if any
        if (form.getMultipartRequestHandler() != null) {
            if (log.isTraceEnabled()) {
                log.trace("  Rolling back multipart request");
            }
            // Multipart uploads parsed for this request are rolled back before the input page is
            // shown again.
            form.getMultipartRequestHandler().rollback();
        }

        // Locate the input form we should return to
        String input = mapping.getInput();
        if (input == null) {
            if (log.isTraceEnabled()) {
                log.trace("  Validation failed but no input form available");
            }
            // Without an input path there is nowhere to return to. The response becomes an HTTP
            // 500 with the "noInput" text, and false stops further processing.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                               getInternal().getMessage("noInput",
                                                       mapping.getPath()));
            return (false);
        }
        if (log.isDebugEnabled()) {
            log.debug(" Validation failed, returning to '" + input + "'");
        }
        // Replaces any messages already stored under this key with the failing set, so the input
        // page shows only these.
        request.setAttribute(Globals.ERROR_KEY, errorMessages);

        // Try to create the Action
        Action action = processDelegateCreate(request, response, mapping);
        
        // Only actions implementing ActionValidation, such as ServiceBrokerAction subclasses, get
        // the callback. It runs after the errors are stored and before the forward.
        if (action instanceof ActionValidation) {
            ActionValidation actionValidation = (ActionValidation)action;
            
            // Call action's callback method to store some application value in the request
            actionValidation.failedValidationCallback(mapping, form, request, response);
        }

        // Always forward processing control to the input form
        if (moduleConfig.getControllerConfig().getInputForward()) {
            // With inputForward enabled, the input value is a forward name looked up in this
            // mapping; otherwise it is treated as a module-relative path.
            ForwardConfig forward = mapping.findForward(input);
            super.processForwardConfig(request, response, forward);
            
        } else {
            super.internalModuleRelativeForward(input, request, response);
        }

        // False in both branches, since a forward has already been issued.
        return (false);
    }

    private Action processDelegateCreate(HttpServletRequest request, HttpServletResponse response, ActionMapping mapping) throws IOException {
        Action action = processActionCreate(request, response, mapping);
        // A ServiceDelegatingActionProxy is replaced by the action it delegates to. Validation and
        // the callback therefore reach the action that holds the logic rather than the proxy.
        return action instanceof ServiceDelegatingActionProxy ? ((ServiceDelegatingActionProxy) action).getDelegateAction(mapping) : action;
    }

    private boolean isMethodValidationEnabled(HttpServletRequest request, HttpServletResponse response, ActionForm form, ServiceBrokerActionMapping mapping)
            throws IOException, ServletException {
        
        // A missing or empty list means every method is validated.
        List validateOnMethodList = mapping.getValidateOnMethodList();
    
        if (validateOnMethodList == null || validateOnMethodList.size() == 0){
            log.trace(" Validate on method list is null or empty");
            return true;    
        }
        
        log.trace(" Method list that needs validation " + validateOnMethodList);
        String parameter = mapping.getParameter();
        // Without a mapping parameter no method name can be resolved, so validation stays on.
        if (StringUtils.isEmpty(parameter)){
            log.trace(" action-mapping parameter is null/empty");
            return true;  
        }
    
        Action action = processActionCreate(request, response, mapping);
        if (action instanceof ServiceDelegatingActionProxy) {
            ServiceDelegatingActionProxy actionProxy = (ServiceDelegatingActionProxy) action;
            action = actionProxy.getDelegateAction(mapping);
        }

        if (action instanceof ServiceBrokerAction) {
            ServiceBrokerAction serviceBrokerAction = (ServiceBrokerAction) action;
            try {
                // Uses the action's own name resolution, so the method checked here is the one
                // execute will dispatch to. Example: list [save], parameter "method", and request
                // method=cancel resolve to "cancel", which is not listed, so this returns false
                // and the request proceeds unvalidated.
                String methodName = serviceBrokerAction.getMethodName(mapping, form, request, response, parameter);
                if (log.isTraceEnabled()) {
                    log.trace(" Check validation is enabled for method " + methodName);
                }
                
                if (StringUtils.isNotEmpty(methodName)){
                    if (validateOnMethodList != null && validateOnMethodList.contains(methodName)){
                        return true;    
                    }
                    
                    if (log.isTraceEnabled()) {
                        log.trace(" Validation is not enabled for method " + methodName);
                    }
                    return false;
                }else{
                    // An unresolved method name keeps validation on.
                    return true;
                }
                
            } catch (Exception ex) {
                // Any failure while resolving the name aborts the request as a ServletException.
                throw new ServletException(ex);
            }
            
        }
        
        // Actions that are not ServiceBrokerActions are always validated.
        return true;
    }

    /**
     * Please note that if declarative/marker-based validation is used with Struts framework or Apache Commons Validation, 
     * then business validation will not run. I.e. If validation framework is used, and its validate() 
     * returns validation error(s), this will not call any implemented validation methods.  
     * @param request
     * @param response
     * @param form
     * @param mapping
     * @return - Set of ActionMessages
     * @throws IOException
     * @throws ServletException
     */
    protected ActionMessages processFormAndActionValidation(
            HttpServletRequest request, HttpServletResponse response,
            ActionForm form, ActionMapping mapping) throws IOException, ServletException {

        ActionMessages formErrors = null;
        // Step#1 - validate form
        if (form instanceof FormValidation) {
            FormValidation formValidation = (FormValidation)form;
            // Form-level errors end the chain here, so action validation runs only on a form that
            // passed.
            formErrors = formValidation.validateForm(mapping, request);
        }
        
        if (formErrors == null || formErrors.isEmpty()){
            if (log.isTraceEnabled()) {
                log.trace("  No Form validation errors detected, accepting input");
            }
        }else{
            return formErrors;
        }
        
        // Step#2 - validate action
        Action action = processDelegateCreate(request, response, mapping);
        // Starts from formErrors, which is null or empty at this point, so an action without
        // ActionValidation yields "no errors".
        ActionMessages actionErrors = formErrors;
        try {
            if (action instanceof ActionValidation) {
                ActionValidation actionValidation = (ActionValidation)action;
                // Any exception from the action's checks is logged and rethrown as a
                // ServletException rather than reported as a validation message.
                actionErrors = actionValidation.validateAction(mapping, form, request, response);
            }
            
            if(actionErrors == null || actionErrors.isEmpty()){
                if (log.isTraceEnabled()) {
                    log.trace("  No Action validation errors detected, accepting input");
                }
            }
        } catch (Exception ex) {
            log.error(" Errors occured while performing business validation.", ex);
            throw new ServletException(ex);
        }    
        
        return actionErrors;
    }

    
    protected ActionMessages convertValidationMessages(ValidationMessages validationMessages) throws Exception{
        
        ActionMessages errors = null;
        // Null or empty input returns null rather than an empty set, which the validation code
        // here treats the same as no errors.
        if (validationMessages != null && !validationMessages.isEmpty()){
            log.debug("Action validation messages exists.");
            errors = new ActionMessages();
            
            Iterator iter = validationMessages.get();
            ValidationMessage validationError = null;
            ValidationFieldMessage validationFieldError = null;
            
            ActionMessage actionMessage = null;
            
            while(iter.hasNext()){
                Object message = iter.next();
                if (message instanceof ValidationFieldMessage){
                    validationFieldError = (ValidationFieldMessage)message;
                    // Field messages are tested first and keyed by their field name, so the page
                    // can show them beside that field; other ValidationMessages go under "global".
                    actionMessage = new ActionMessage(validationFieldError.getKey(), validationFieldError.getValues());
                    errors.add(validationFieldError.getFieldName(), actionMessage);
                    
                }else if (message instanceof ValidationMessage){
                    validationError = (ValidationMessage)message;
                    actionMessage = new ActionMessage(validationError.getKey(), validationError.getValues());
                    errors.add("global", actionMessage);
                    
                }else{
                    // Any other element type aborts the whole conversion, and the messages
                    // converted so far are discarded.
                    throw new Exception("Invalid object in ValidationErrors.");
                }       
            }
        }
        
        return errors;
    }
    
}
