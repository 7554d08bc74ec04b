/*
 * Contract for a reprocessing job that is configured through setters for a person inclusion list,
 * servlet response, JSP writer and delay, and then started with execute.
 */
package gov.va.med.esr.common.batchprocess;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public interface ReProcessVeteransIn8eAnd8gProcess {
	
	public void setPersonInclusionList(String incList);
	
	public void setResponse(HttpServletResponse resp);
	
	public void setJspWriter(JspWriter jspOut);
	
	public void execute();

	/**
	 * @param delay the delay to set
	 */
	public void setDelay(int delay);
	

}
