package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

/**
 * The directory of network users.
 */
public interface LDAPService {

	/**
	 * @return the user the directory knows by that name, or null
	 */
	public UserPrincipal getUserInfo(String userName) throws ServiceException;
}
