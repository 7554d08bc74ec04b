/*
 * Looks up the Spring WebApplicationContext for a servlet context, preferring the one the Struts
 * ContextLoaderPlugIn stored as a context attribute and otherwise falling back to the root
 * context. DecryptionFilter uses it to fetch its encryption service bean.
 */
package gov.va.med.fw.ui;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.struts.ContextLoaderPlugIn;

public class DelegatingActionUtils extends org.springframework.web.struts.DelegatingActionUtils {

    /**
     * Find the Spring web app context. Use the one registered by Spring's
     * ContextLoaderPlugin (Struts PlugIn variant) if available, otherwise
     * resolve it in the root context (which will throw an exception if
     * not registered).
     * @param servletContext the current servlet context
     * @return the current WebApplicationContext
     * @throws IllegalStateException if no WebApplicationContext could be found
     * @see org.springframework.web.struts.ContextLoaderPlugIn
     * @see org.springframework.web.context.support.WebApplicationContextUtils#getRequiredWebApplicationContext
     */
    public static WebApplicationContext findRequiredWebApplicationContext(ServletContext servletContext)
            throws IllegalStateException {

        // The attribute key is the bare SERVLET_CONTEXT_PREFIX with no module or servlet name
        // appended, so only a plug-in context stored under exactly that key is found here.
        WebApplicationContext wac =
                (WebApplicationContext) servletContext.getAttribute(ContextLoaderPlugIn.SERVLET_CONTEXT_PREFIX);
        if (wac == null) {
            // This call throws IllegalStateException when there is no root context either, so a
            // null is never returned.
            wac = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
        }
        return wac;
    }
    
}
