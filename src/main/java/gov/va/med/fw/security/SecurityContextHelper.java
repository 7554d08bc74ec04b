/*
 * Static helpers built on Acegi's thread-bound context. They read the current authentication as an
 * application SecurityContext, choose the name to show for a user, and log a user in through a
 * LoginManager.
 */
package gov.va.med.fw.security;

import javax.security.auth.login.LoginException;

import org.acegisecurity.Authentication;
import org.acegisecurity.context.SecurityContextHolder;

/**
 * Reads the user logged in on the current thread from Acegi's SecurityContextHolder.
 */
public class SecurityContextHelper {

	/**
	 * @return the context of the logged in user, or null when no UserPrincipal is logged in
	 */
	public static SecurityContext getSecurityContext() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// Builds a fresh SecurityContext on every call; a principal of any other type, such as a
		// plain string, counts as nobody logged in.
		return auth != null && auth.getPrincipal() instanceof UserPrincipal ? new SecurityContext((UserPrincipal) auth.getPrincipal()) : null;
	}

	/**
	 * @throws IllegalStateException when nobody is logged in on this thread
	 */
	public static UserPrincipal getCurrentUser() {
		SecurityContext context = getSecurityContext();
		if (context == null)
			throw new IllegalStateException("No user is logged in on this thread");
		return context.getUserPrincipal();
	}

	/**
	 * @return the logical name of an anonymous user when it has one, else the user name
	 */
	public static String getUserName(UserPrincipal user) {
		if (user == null)
			return null;
		// For example, an anonymous user with logical id "nightly" gives "nightly". A user that is
		// not anonymous always gives getName, even when it has a logical id.
		String logical = user.getUserCredentials() != null ? user.getUserCredentials().getLogicalID() : null;
		return user.isAnonymous() && logical != null ? logical : user.getName();
	}

	public static void initSecurityContextOnThread(LoginManager loginManager, UserCredentials credentials) throws LoginException {
		// Delegates, so the user is put on the current thread, as LoginManager.login does.
		loginManager.login(credentials);
	}
}
