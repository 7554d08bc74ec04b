/*
 * A read-only view of a logged-in user. SecurityContextHelper reads isAnonymous, getName and
 * getUserCredentials to choose the name it shows.
 */
package gov.va.med.fw.security;

import java.util.Set;

/**
 * A user of the application with its credentials, names and roles.
 */
public interface UserPrincipal extends Principal {

	public UserCredentials getUserCredentials();

	public String getPassword();

	public String getGivenName();

	public String getMiddleName();

	public String getFamilyName();

	public boolean isAnonymous();

	/** @return the RolePrincipals of the user */
	public Set getUserRoles();

	/** @return the GrantedAuthority set built from the roles */
	public Set getAuthorities();

	public boolean isPermissionGranted(String permission);
}
