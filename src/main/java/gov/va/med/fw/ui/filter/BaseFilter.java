/*
 * Abstract servlet filter base that gives subclasses a logger and empty init and destroy methods,
 * so a concrete filter need only implement doFilter.
 */
package gov.va.med.fw.ui.filter;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the servlet filters.
 */
public abstract class BaseFilter implements Filter {

	/**
	 * getClass() resolves to the concrete subclass at run time, so log lines are attributed to
	 * that filter.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	public void init(FilterConfig config) throws ServletException {
	}

	public void destroy() {
	}
}
