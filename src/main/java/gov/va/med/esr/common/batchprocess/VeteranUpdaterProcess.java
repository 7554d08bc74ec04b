/*
 * Contract for updating one veteran by person id while reporting progress to a browser; an
 * implementation writes status lines through the JSP writer and servlet response given by the
 * setters, and paces its progress output by the delay in milliseconds.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.PersonLockedException;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public interface VeteranUpdaterProcess {
	public void updateVeteran(String personId, String vpid, int indexOfPersonInResultSet) throws UnexpectedEnrollmentException, PersonLockedException, RuleException, ServiceException, IOException, RuleException, UnexpectedEnrollmentStatusException;
	public void setHttpServletResponse(HttpServletResponse httpServletResponse);
	public void setResponse(HttpServletResponse httpServletResponse);
	public void setJspWriter(JspWriter jspWriter);
	public void setDelay(int delayInMilliseconds);
}
