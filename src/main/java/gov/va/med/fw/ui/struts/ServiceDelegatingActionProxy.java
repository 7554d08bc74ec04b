/*
 * Spring DelegatingActionProxy whose only change is to redeclare getDelegateAction.
 */
package gov.va.med.fw.ui.struts;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.struts.DelegatingActionProxy;

/**
 * Struts action that hands the request to the Spring bean named by the mapping path; the request
 * processor reaches the delegate to validate with it.
 */
public class ServiceDelegatingActionProxy extends DelegatingActionProxy {

	/**
	 * Same body as the superclass. Redeclaring it here makes the delegate lookup callable from
	 * other classes in this package.
	 */
	protected Action getDelegateAction(ActionMapping mapping) {
		return super.getDelegateAction(mapping);
	}
}
