/*
 * Defines a Struts action validation contract: a check that returns messages, plus a callback that
 * receives the same mapping, form, request and response.
 */
package gov.va.med.fw.validation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

public interface ActionValidation {

  public ActionMessages validateAction(ActionMapping actionMapping, ActionForm actionForm, 
           HttpServletRequest request, HttpServletResponse response) throws Exception;

  /**
   * Returns nothing, so any reaction to failure must act through the request, response or form it
   * receives.
   */
  public void failedValidationCallback(ActionMapping actionMapping, ActionForm actionForm, 
                       HttpServletRequest request, HttpServletResponse response);

}
