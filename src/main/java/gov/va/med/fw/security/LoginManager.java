/*
 * login turns UserCredentials into a UserPrincipalImpl and wraps it, with its authorities, in a
 * UsernamePasswordAuthenticationToken. It then puts that token into the current thread's Acegi
 * context, and logout clears that context again. loginAnonymous builds anonymous credentials from
 * a logical id and goes through the same path.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.service.AbstractComponent;

import javax.security.auth.login.LoginException;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.apache.commons.lang.StringUtils;

/**
 * Logs a user onto the current thread (Acegi's SecurityContextHolder) and off again. Batch jobs and
 * messages log in anonymously under the logical id of their initiator.
 */
public class LoginManager extends AbstractComponent {

	public void login(UserCredentials credentials) throws LoginException {
		// Anonymous credentials with a non-blank logical id log in under that id; all others use
		// the user id. So loginAnonymous("nightly") logs in as "nightly", while loginAnonymous("")
		// falls back to a null user id and fails.
		String name = credentials == null ? null
				: (credentials.isAnonymous() && StringUtils.isNotBlank(credentials.getLogicalID()) ? credentials.getLogicalID() : credentials.getUserID());
		// Null credentials also end here, since name is then null.
		if (StringUtils.isBlank(name))
			throw new LoginException("No user name in the credentials");
		UserPrincipalImpl user = new UserPrincipalImpl(name, credentials.getPassword());
		user.setAnonymous(credentials.isAnonymous());
		user.setLogicalName(credentials.getLogicalID());
		// The authorities are taken from the new principal and copied into the array the token
		// needs.
		GrantedAuthority[] authorities = (GrantedAuthority[]) user.getAuthorities().toArray(new GrantedAuthority[0]);
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, credentials.getPassword(), authorities));
		if (logger.isDebugEnabled())
			logger.debug("Logged in " + name);
	}

	/**
	 * Logs an anonymous user named after the given logical id onto the thread.
	 */
	public void loginAnonymous(String logicalID) throws LoginException {
		UserCredentials credentials = new UserCredentials();
		credentials.setAnonymous(true);
		credentials.setLogicalID(logicalID);
		login(credentials);
	}

	public void logout() {
		// The context is held per thread, so without this call the login stays on the thread for
		// whatever runs there next.
		SecurityContextHolder.clearContext();
	}
}
