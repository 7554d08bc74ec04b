/*
 * Keyed entity for one login: the user and the login date, both settable and unchecked.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.security.UserPrincipal;

import java.util.Date;

/**
 * One login session of a user.
 */
public class UserLogin extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3067572352525765044L;

	/**
	 * Typed as the framework UserPrincipal, which is wider than ESRUserPrincipal, so any user
	 * principal implementation can be stored.
	 */
	private UserPrincipal user;
	private Date loginDate;

	public UserPrincipal getUser() {
		return user;
	}

	public void setUser(UserPrincipal user) {
		this.user = user;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}
}
