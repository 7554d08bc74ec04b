/*
 * Struts action reached after sign-in. It reads the authentication from the current thread's Acegi
 * security context and, when one exists, builds a framework SecurityContext for the principal's
 * name, hands it to the inherited setSecurityContext and forwards to "success".
 */
package gov.va.med.fw.ui.example;

import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.ui.struts.SecurityAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.Authentication;
import org.acegisecurity.context.SecurityContextHolder;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Where the login form leads once Acegi has authenticated the user: puts the user's security
 * context in the session, which the access control filter asks for.
 */
public class LoginAction extends SecurityAction {

	public ActionForward login(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		// With no Authentication, the user is not logged in, so nothing is stored and control goes
		// back to the "login" forward.
		if (authentication == null)
			return mapping.findForward("login");
		// Only the principal name is carried over. Nothing else of the Acegi Authentication is
		// copied into the new context.
		setSecurityContext(request, new SecurityContext(new UserPrincipalImpl(authentication.getName())));
		return mapping.findForward("success");
	}
}
