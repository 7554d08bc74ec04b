/*
 * Holds one UserPrincipal, set only by the constructor. SecurityContextHelper builds one from the
 * thread's Acegi authentication.
 */
package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * The application's view of who is logged in on the current thread.
 */
public class SecurityContext implements Serializable {

	private static final long serialVersionUID = 8402133582779128717L;

	private UserPrincipal userPrincipal;

	public SecurityContext(UserPrincipal userPrincipal) {
		this.userPrincipal = userPrincipal;
	}

	public UserPrincipal getUserPrincipal() {
		return userPrincipal;
	}
}
