/*
 * A Struts action whose display and search methods both end at the display forward, so the results
 * table appears on the same page as the form. search builds the value list for table jobResults
 * through the jobResultAdapter bean. validateAction adds a format check on the amount field.
 */
package gov.va.med.fw.ui.example;

import gov.va.med.fw.ui.struts.ServiceBrokerAction;
import gov.va.med.fw.ui.struts.ValueListActionUtils;
import gov.va.med.fw.ui.valuelist.MaxRecordsExceededValueListException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * The shortest example of the framework: a form checked by the validator plug-in and by
 * validateAction, and a value list of the job results whose names start with the form's job name.
 */
public class ExampleAction extends ServiceBrokerAction {

	/**
	 * The id under which the value list is read and stored; the page's table must use the same id.
	 */
	public static final String TABLE_ID = "jobResults";

	public ActionForward display(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		return mapping.findForward("display");
	}

	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		try {
			ValueListActionUtils.setValueList(request, ValueListActionUtils.getValueList(form, request, TABLE_ID, "jobResultAdapter"), TABLE_ID);
		} catch (MaxRecordsExceededValueListException e) {
			ActionMessages errors = new ActionMessages();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("errors.maxRecordsExceeded", new Integer(e.getTotalRecords()), new Integer(e
					.getRecordLimit())));
			saveErrors(request, errors);
		}
		return mapping.findForward("display");
	}

	public ActionMessages validateAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionMessages errors = new ActionMessages();
		String amount = ((ExampleForm) form).getAmount();
		// An empty amount passes. Otherwise it must be digits with at most two decimals: 12, 12.5
		// and 12.50 pass, while 12.505, .5 and -3 are rejected.
		if (StringUtils.isNotEmpty(amount) && !amount.matches("\\d+(\\.\\d{1,2})?"))
			errors.add("amount", new ActionMessage("errors.amount", amount));
		return errors;
	}
}
