/*
 * Servlet filter that, when encryption is enabled, replaces each request with a decrypting
 * DecryptedRequest before passing it down the chain. The "encryptionService" bean is fetched from
 * the Spring context on first use and cached in a field that all requests through this filter
 * instance share. Requests that are already wrapped pass through untouched. A decryption failure
 * is logged and forwarded to the service's error URL instead of reaching the chain.
 */
package gov.va.med.fw.ui.filter;

import gov.va.med.fw.security.EncryptionServiceException;
import gov.va.med.fw.ui.DelegatingActionUtils;
import gov.va.med.fw.ui.security.UIEncryptionService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;

public class DecryptionFilter extends BaseFilter {

    protected UIEncryptionService encryptionService;
    
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse res = (HttpServletResponse) response;
        
        try {
            // The lookup runs only until a service is cached; getSession() here may create a
            // session just to reach the servlet context.
            if (encryptionService == null) {
                WebApplicationContext ac = DelegatingActionUtils.findRequiredWebApplicationContext(req
                                .getSession().getServletContext());
                encryptionService = (UIEncryptionService) ac.getBean("encryptionService");
            }
        } catch (Exception e) {
            logger.error("Failed to obtain an encryption service", e);
            throw new ServletException(e);
        }

        // With encryption off, the original request goes on unwrapped and no session key is
        // consulted.
        if ((encryptionService == null) || !encryptionService.isEncryptionEnabled()) {
            filterChain.doFilter(request, response);
            return;
        }

        // Prevents decrypting twice when the request was already wrapped, for example on a forward
        // back through this filter.
        if (request instanceof DecryptedRequest) {
            filterChain.doFilter(request, response);
            return;
        }

        try {
            DecryptedRequest wrapper = new DecryptedRequest(req, encryptionService);
            filterChain.doFilter(wrapper, response);
        } catch (EncryptionServiceException decryptoEx) {
            logger.error(decryptoEx);
            // The chain is not invoked for this request; the error page is rendered instead.
            handleEncryptionError(req, res, decryptoEx);
        }

    }

    private void handleEncryptionError(HttpServletRequest request,
            HttpServletResponse response, Throwable exception)
            throws ServletException {

        try {

            if (logger.isWarnEnabled()) {
                StringBuffer userInfo = new StringBuffer();
                userInfo.append(" User IP = " + request.getRemoteHost());
                userInfo.append(" User Id = " + request.getRemoteUser());
                userInfo.append(" User URL = "
                        + request.getRequestURL().toString());

                // The warning carries the remote host, remote user and full request URL alongside
                // the exception.
                logger.warn(userInfo, exception);
            }

            String encryptionErrorUrl = encryptionService.getEncryptionErrorUrl();
            RequestDispatcher reqDispatcher = request
                    .getRequestDispatcher(encryptionErrorUrl);
            // Forwards with a non-decrypting wrapper, so the error page sees the raw parameters
            // and query string.
            reqDispatcher.forward(new DecryptedRequest(request), response);

        } catch (Exception ex) {
            logger.error("Error displaying error page", ex);
            throw new ServletException(ex);
        }

    }
}
