/*
 * Declares a Struts form check that gets only the mapping and request and returns messages.
 */
package gov.va.med.fw.validation;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

public interface FormValidation {

  public ActionMessages validateForm(ActionMapping actionMapping, HttpServletRequest request);

}
