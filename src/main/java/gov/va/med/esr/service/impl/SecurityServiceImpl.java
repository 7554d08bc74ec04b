/*
 * Abstract base that gives account services user lookups by id or by name through the security
 * DAO, wrapping DAO failures as service exceptions. Subclasses also get a password encryption
 * service through its getter and a current-date helper for stamping.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.persistent.security.SecurityDAO;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.PasswordEncryptionService;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

/**
 * Base of the services over the user accounts held by the security DAO.
 */
public abstract class SecurityServiceImpl extends AbstractRuleAwareServiceImpl {

	private SecurityDAO securityDAO;
	private PasswordEncryptionService passwordEncryptionService;

	public UserPrincipal getUserById(EntityKey userId) throws ServiceException {
		try {
			return securityDAO.getUserById(userId);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the user " + userId, e);
		}
	}

	public UserPrincipal getUserByName(String userName) throws ServiceException {
		try {
			return securityDAO.findUserByUsername(userName);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the user " + userName, e);
		}
	}

	/**
	 * @return the time of the transaction, or now outside one
	 */
	protected Date getCurrentDate() {
		// Uses the transaction timestamp when a timestamp manager is set, copied into a new Date
		// so callers cannot change the shared value. Without a manager it uses the current time.
		return getTimestampManager() == null ? new Date() : new Date(getTimestampManager().getTransactionTimestamp().getTime());
	}

	public SecurityDAO getSecurityDAO() {
		return securityDAO;
	}

	public void setSecurityDAO(SecurityDAO securityDAO) {
		this.securityDAO = securityDAO;
	}

	public PasswordEncryptionService getPasswordEncryptionService() {
		return passwordEncryptionService;
	}

	public void setPasswordEncryptionService(PasswordEncryptionService passwordEncryptionService) {
		this.passwordEncryptionService = passwordEncryptionService;
	}
}
