/*
 * Servlet filter that only lets a request through when its session holds an "AppData" Map
 * containing a "SecurityContext" key. Otherwise it discards the session and redirects the browser
 * to the page named by the "RedirectPage" init parameter, so init must run before doFilter.
 */
package gov.va.med.fw.ui.filter;

import java.io.IOException;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AccessControlFilter extends BaseFilter {
    
    private String redirectPage = null;
    
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws IOException, ServletException {

        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse resp = (HttpServletResponse) response;
        // Passing true creates a session when none exists, so the lookup below never sees a null
        // session.
        HttpSession session = req.getSession(true);

        Object data = session.getAttribute("AppData");
        // A non-Map "AppData" value would make this cast throw ClassCastException rather than
        // redirect.
        Map appData = ((data != null) ? (Map) data : null);
        if ((appData == null) || !appData.containsKey("SecurityContext")) {
            // The session is invalidated before the redirect, so the next request arrives with a
            // fresh session and no "AppData".
            session.invalidate();
            resp.sendRedirect(getRedirectPage());
        } else {
            filterChain.doFilter(request, response);
        }
        
    }

    public void destroy() {
        redirectPage = null;
    }

    public void init(FilterConfig config) throws ServletException {
        // The superclass init runs first, before the redirect page is read.
        super.init(config);
        redirectPage = config.getInitParameter("RedirectPage");

    }

    /** getter for RedirectPage */
    public String getRedirectPage() {
        return redirectPage;
    }

}
