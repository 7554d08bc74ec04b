/*
 * Administers user accounts, roles and capability sets, and reads their change history, mostly
 * through the security DAO inherited from SecurityServiceImpl; LDAP and the lookup service supply
 * directory users and capabilities. Updates of an entity that already has a key first load the
 * on-file copy and pass both to ensureEntityChanged; profiles, capability sets and roles then
 * evict the on-file copy and save the caller's object, while user accounts merge the caller's
 * values into the on-file copy and save that. The add methods reuse the update paths, and new user
 * accounts get a signature code, dates and an encrypted password first. History queries pick a
 * HistoryDAO from a map keyed by entity class name, and DAOException is rethrown as
 * ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.UserAdminService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.LDAPService;
import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * Implementation of {@link UserAdminService}
 * 
 */
public class UserAdminServiceImpl extends SecurityServiceImpl implements gov.va.med.esr.service.UserAdminService {

	/** length of a signetaure verification code */
	public static final int CONST_SIGNATURE_CODE_LENGTH = 6;
	
	/**
	 * Resolved lazily by getLdapService from the "esrLDAPService" bean when nothing was injected.
	 */
	private LDAPService ldapService = null;
	/**
	 * Keys are fully qualified entity class names, as built by getHistoryDAO; values are
	 * HistoryDAO instances.
	 */
	private Map historyDAOs;

	// Maps pemissions to roles
	private Map rolePermissionMap = null;

	// Maps permissions to capabilities
	private Map capabilityPermissionMap = null;
	
	
	private String ssoEnabled = null;
	private String ssoUsername = null;
	private String ssoLogoffUrl = null;
	private String ssoErrorUrl = null;
	private String encryptionKey = null;
	private String encryptionMethod = null;
	private MergeRuleService mergeRuleService = null;
	
	public String getEncryptionKey() {
		return encryptionKey;
	}
	
	
	public String getSsoEnabled() {
		return ssoEnabled;
	}


	public void setSsoEnabled(String ssoEnabled) {
		this.ssoEnabled = ssoEnabled;
	}


	public String getSsoLogoffUrl() {
		return ssoLogoffUrl;
	}


	public void setSsoLogoffUrl(String ssoLogoffUrl) {
		this.ssoLogoffUrl = ssoLogoffUrl;
	}


	public String getSsoErrorUrl() {
		return ssoErrorUrl;
	}


	public void setSsoErrorUrl(String ssoErrorUrl) {
		this.ssoErrorUrl = ssoErrorUrl;
	}


	public String getSsoUsername() {
		return ssoUsername;
	}


	public void setSsoUsername(String ssoUsername) {
		this.ssoUsername = ssoUsername;
	}
	
	/**
	 * True only when ssoEnabled equals "Y" in any case, so "y" also enforces SSO while "N" or
	 * "yes" do not; ssoEnabled must be set, since a null value throws NullPointerException here.
	 */
	public boolean isSsoEnforced() {
		if (ssoEnabled.equalsIgnoreCase("Y")) {
			return true;
		}
		return false;
	}


	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}


	
	public String getEncryptionMethod() {
		return encryptionMethod;
	}


	
	public void setEncryptionMethod(String encryptionMethod) {
		this.encryptionMethod = encryptionMethod;
	}


	/**
	 * Default Constructor
	 */
	public UserAdminServiceImpl() {
	}

	/**
	 * Falls back to the application context bean on the first call and keeps the result, so later
	 * calls reuse it.
	 */
	public LDAPService getLdapService() {
		if ( ldapService == null ) {
			ldapService = (LDAPService)getApplicationContext().getBean("esrLDAPService");
		}
		return ldapService;
	}

	public void setLdapService(LDAPService ldapService) {
		this.ldapService = ldapService;
	}

	public Map getHistoryDAOs() {
		return historyDAOs;
	}

	public void setHistoryDAOs(Map historyDAOs) {
		this.historyDAOs = historyDAOs;
	}

	/**
	 * Callers get a read-only view of the configured map; when none is set they get a fresh empty
	 * HashMap, so anything put into it is not kept.
	 */
	public Map getCapabilityPermissionMap() {
		if (capabilityPermissionMap == null) {
			return new HashMap();
		} else {
			return Collections.unmodifiableMap(capabilityPermissionMap);
		}
	}
	
	/**
	 * Same rule as getCapabilityPermissionMap: read-only view when configured, otherwise a new
	 * empty map on each call.
	 */
	public Map getRolePermissionMap() {
		if (rolePermissionMap == null) {
			return new HashMap();
		} else {
			return Collections.unmodifiableMap(rolePermissionMap);
		}
	}

	public void setCapabilityPermissionMap(Map capabilityPermissionMap) {
		this.capabilityPermissionMap = capabilityPermissionMap;
	}

	public void setRolePermissionMap(Map rolePermissionMap) {
		this.rolePermissionMap = rolePermissionMap;
	}

	public MergeRuleService getMergeRuleService() {
		return mergeRuleService;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}
	
	
	/**
	 * A network id is valid exactly when the LDAP lookup returns a user rather than null.
	 */
	public boolean isValidNetworkId(String userName)
			throws gov.va.med.fw.service.ServiceException {
		return (getLDAPUserInfo(userName) != null);
	}

	public ESRUserPrincipalImpl getLDAPUserInfo(String userName)
			throws gov.va.med.fw.service.ServiceException {
		// The cast requires the LDAP service to return ESRUserPrincipalImpl; any other principal
		// type fails with ClassCastException.
		return (ESRUserPrincipalImpl)getLdapService().getUserInfo(userName); 
	}
	
	public ESRUserPrincipalImpl getUserByName(String userName) throws gov.va.med.fw.service.ServiceException {
		return (ESRUserPrincipalImpl)super.getUserByName(userName);
	}
	
	public String encryptPassword (String clearText) throws ServiceException {
		return getPasswordEncryptionService().encryptPassword(clearText);
	}

	/**
	 * For a stored user, the on-file copy is loaded, compared with ensureEntityChanged, then
	 * evicted, so the DAO updates the caller's instance rather than the loaded one; a user without
	 * a key is passed straight to update.
	 */
	public ESRUserPrincipalImpl updateUserProfile(ESRUserPrincipalImpl user) throws ServiceException {
		try {
			if (user.getEntityKey() != null ) {
				ESRUserPrincipalImpl onFileUser = (ESRUserPrincipalImpl)getUserById(user.getEntityKey());
				ensureEntityChanged(user, onFileUser);
				getSecurityDAO().evict(onFileUser);
			}
			getSecurityDAO().update(user);
			return user;
		} catch (DAOException ex) {
			throw new ServiceException("User Account Update Failed for user" + user.getName(), ex);
		}
	}
	
	/**
	 * Unlike updateUserProfile, stored users are merged by the merge rule service into the on-file
	 * copy and that copy is saved, yet the caller's object is what is returned.
	 */
	public ESRUserPrincipalImpl updateUserAccount(ESRUserPrincipalImpl user) throws ServiceException {
		try {
			if (user.getEntityKey() != null ) {
				ESRUserPrincipalImpl onFileUser = (ESRUserPrincipalImpl)getUserById(user.getEntityKey());
				ensureEntityChanged(user, onFileUser);
				getMergeRuleService().mergeUserAccount(user, onFileUser);
				getSecurityDAO().update(onFileUser);
			} else {
				getSecurityDAO().update(user);
			}
			return user;
		} catch (DAOException ex) {
			throw new ServiceException("User Account Update Failed for user" + user.getName(), ex);
		}
	}

	/**
	 * Prepares a new account and saves it through updateUserAccount: a fresh signature code,
	 * unverified signature, one timestamp for both password dates, and the password encrypted
	 * once; passing an already encrypted password would encrypt it again.
	 */
	public ESRUserPrincipalImpl addUserAccount(ESRUserPrincipalImpl user) throws ServiceException {
		user.setAgreementSignatureCode(generateSignatureAgreementCode());
		user.setSignatureVerified(Boolean.FALSE);
		Date currentDate = getCurrentDate();
		user.setPasswordChangeDate(currentDate);
		user.setPasswordCreateDate(currentDate);
		user.setPassword(encryptPassword(user.getPassword()));
		return updateUserAccount(user);
	}



	/**
	 * Returns all Roles defined in the System
	 */
	public List getAllRoles() throws ServiceException {
		try {
			return getSecurityDAO().getAllRoles();
		} catch (DAOException daoe) {
			throw new ServiceException(" Could not retrive Roles ", daoe);
		}
	}


	/**
	 * Returns all capabilitySets defined in the System
	 */	
	public List getAllCapabilitySets() throws ServiceException {
		try {
			return getSecurityDAO().getAllCapabilitySets();
		} catch (DAOException daoe) {
			throw new ServiceException(" Could not retrive CapabilitySets ", daoe);
		}
	}
	
	/**
	 * Returns all Capabilities defined in the System
	 */
	public List getAllCapabilities() throws ServiceException {
		// Capabilities are read through the lookup service, not the security DAO.
		return getLookupService().findAll(Capability.class);
	}

	/**
	 * Delegates to updateCapabilitySet; a set without an entity key skips the on-file check and is
	 * saved directly.
	 */
	public void addCapabilitySet(CapabilitySet capabilitySet) throws ServiceException {
		this.updateCapabilitySet(capabilitySet);
	}
	
	public void updateCapabilitySet(CapabilitySet capabilitySet) throws ServiceException {
		try {
			if (capabilitySet.getEntityKey() != null ) {
				CapabilitySet onFileCapabilitySet = getCapabilitySetById(capabilitySet.getEntityKey());
				ensureEntityChanged(capabilitySet, onFileCapabilitySet);
				getSecurityDAO().evict(onFileCapabilitySet);
			}
			getSecurityDAO().update(capabilitySet);
		} catch (DAOException ex) {
			throw new ServiceException("Update of Capability Set " + capabilitySet.getName() + " Failed", ex);
		}
		
	}
	
	/**
	 * Delegates to updateRole, which saves a role without a key directly.
	 */
	public void addRole(RolePrincipal role) throws ServiceException {
		this.updateRole(role);
	}
	
	public void updateRole(RolePrincipal role) throws ServiceException {
		try {
			// Only ESRRolePrincipalImpl roles with a key get the on-file check and eviction; other
			// RolePrincipal types go straight to update.
			if (role instanceof ESRRolePrincipalImpl ) {
				ESRRolePrincipalImpl rolePrincipal = (ESRRolePrincipalImpl)role;
				if (rolePrincipal.getEntityKey() != null ) {
					ESRRolePrincipalImpl onFileRolePrincipal = (ESRRolePrincipalImpl)getRoleById(rolePrincipal.getEntityKey());
					ensureEntityChanged(rolePrincipal, onFileRolePrincipal);
					getSecurityDAO().evict(onFileRolePrincipal);
				}
			}
			getSecurityDAO().update(role);
		} catch (DAOException ex) {
			throw new ServiceException("Update of Role " + role.getName() + " Failed", ex);
		}				
	}
	

	public gov.va.med.esr.common.model.security.ESRUserPrincipalImpl findUser(UserPrincipal user) throws ServiceException {
		// A null user fails here with IllegalArgumentException before the DAO is queried.
		Validate.notNull(user, "UserPrincipal can not be NULL.");
		try {
			return (ESRUserPrincipalImpl)getSecurityDAO().findUser(user);
		}
		catch (DAOException ex) {
			throw new ServiceException("Error while searching the user prpfile Reason: ", ex);
		}
	}

	/**
	 * The key's entity class decides what is loaded; a key for another type fails the cast with
	 * ClassCastException.
	 */
	public CapabilitySet getCapabilitySetById(EntityKey entityKey) throws ServiceException {
		return (CapabilitySet)getEntityByEntityKey(entityKey);
	}
	
	public CapabilitySet getCapabilitySetByName(String name) throws ServiceException {
		try {
			return getSecurityDAO().findCapabilitySetByName(name);
		} catch (DAOException ex) {
			throw new ServiceException("Error while searching for CapabilitySet ",ex);
		}
	}	

	public RolePrincipal getRoleById(EntityKey entityKey) throws ServiceException {
		return (RolePrincipal)getEntityByEntityKey(entityKey);
	}
	
	public RolePrincipal getRoleByName(String name) throws ServiceException {
		try {
			return getSecurityDAO().findRoleByName(name);
		} catch (DAOException ex) {
			throw new ServiceException("Error while searching for Role ",ex);
		}
	}
	
	
	/**
	 * Removal goes through delete, so the key value and entity class must both be non-null.
	 */
	public void deleteCapabilitySet(CapabilitySet capabilitySet) throws ServiceException {
		delete(capabilitySet.getEntityKey());
	}

	public void deleteRole(RolePrincipal rolePrincipal) throws ServiceException {
		delete(rolePrincipal.getEntityKey());
	}
	
	public Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException {
		try {
			// The history DAO is looked up by the key's class name, for example
			// ESRRolePrincipalImpl's full name for a role; if none is registered under that name,
			// the map returns null and this call throws NullPointerException.
			HistoryDAO historyDAO = getHistoryDAO(entityKey.getEntityClass().getName());
			return historyDAO.getHistoryChangeTimes(entityKey);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}
	
	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		try {
			HistoryDAO historyDAO = getHistoryDAO(event.getEntityKey().getEntityClass().getName());
			return  historyDAO.getHistoryByChangeTime(event);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
		
	}
	
	/**
	 * Deleted roles come from the history DAO registered under ESRRolePrincipalImpl's class name.
	 */
	public List findDeletedRoles() throws ServiceException {
		try {
			HistoryDAO historyDAO = getHistoryDAO(ESRRolePrincipalImpl.class.getName());
			return  historyDAO.getDeletedEntities(ESRRolePrincipalImpl.class);						
		} catch (DAOException e) {
			throw new ServiceException("Failed to retrieve Deleted Roles", e);
		}
	}
	
	/**
	 * Deleted capability sets come from the history DAO registered under CapabilitySet's class
	 * name.
	 */
	public List findDeletedCapabilitySets() throws ServiceException {
		try {
			HistoryDAO historyDAO = getHistoryDAO(CapabilitySet.class.getName());
			return  historyDAO.getDeletedEntities(CapabilitySet.class);						
		} catch (DAOException e) {
			throw new ServiceException("Failed to retrieve Deleted Capability Sets", e);
		}
		
	}	
	
	public List findAllUsers() throws ServiceException {
		try {
			return getSecurityDAO().findAllUsers();
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve User List", e);
		}
	}	
	
	public List findUsersByRoleName(String roleName) throws ServiceException {
		try {
			return getSecurityDAO().findUsersByRoleName(roleName);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve User List By role name", e);
		}
	}	
	
	public ESRUserPrincipalImpl findUserByName(String userName) throws ServiceException {
		try {
			return (ESRUserPrincipalImpl)getSecurityDAO().findUserByUsername(userName);
		} catch (DAOException ex) {
			throw new ServiceException("Error while searching the user " + userName + " by userName: ", ex);
		}
	}	
	
	public List findUsersByCapabilityCode(String capabilityCode) throws ServiceException {
		try {
			return getSecurityDAO().findUsersByCapabilityCode(capabilityCode);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve User List By Capability name", e);
		}
	}	
	
	public Lookup getByCode(String userName) throws ServiceException {
		try {
			return getSecurityDAO().getByCode(userName);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve Users List", e);
		}
	}

	public Lookup getByFullname(String userName) throws ServiceException {
		try {
			return getSecurityDAO().getByFullname(userName);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve Users List", e);
		}
	}

	public List findUsersByFunctionalGroup(FunctionalGroup functionalGroup)
			throws ServiceException {
		try {
			return getSecurityDAO().findUsersByFunctionalGroup(functionalGroup);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve Users List", e);
		}
	}

	public List findUsersByRoleAndFunctionalGroup(
			FunctionalGroup functionalGroup, String roleName)
			throws ServiceException {
		try {
			return getSecurityDAO().findUsersByRoleAndFunctionalGroup(functionalGroup, roleName);
		} catch (DAOException e) {
			throw new ServiceException("Fialed to Retrieve Users List", e);
		}
	}

	/**
	 * Both checks throw IllegalArgumentException before any DAO call; DAO failures are wrapped
	 * with the entity class name.
	 */
	private void delete(EntityKey entityKey) throws ServiceException {
		Validate.notNull(entityKey.getKeyValue(),"Entity Key Value can not be NULL");
		Validate.notNull(entityKey.getEntityClass(),"Entity Class can not be NULL");
		
		try {
			getSecurityDAO().removeObject(entityKey);
		}catch (DAOException ex) {
			throw new ServiceException("Error while retrieving entity of type: " + entityKey.getEntityClass().getName(), ex);
		}
	}
	
	/**
	 * Generic Method to retrieve the Entity based on the EntityKey.
	 */	
	private Object getEntityByEntityKey(EntityKey entityKey ) throws ServiceException {
		Validate.notNull(entityKey.getKeyValue(),"Entity Key Value can not be NULL");
		Validate.notNull(entityKey.getEntityClass(),"Entity Class can not be NULL");
		try {
			return getSecurityDAO().getByKey(entityKey);
		} catch (DAOException ex) {
			throw new ServiceException("Error while retrieving entity of type: " + entityKey.getEntityClass().getName(), ex);
		}
	}

	// The password is stored as given; no transformation is applied here.
	private String getEncryptedPassword(String clearTextPassword) {
		return clearTextPassword;
	}

	/**
	 * Generates a 6 position signature code
	 */
	protected String generateSignatureAgreementCode() {
		// Each of the six bytes holds one ASCII digit, so the code always has exactly
		// CONST_SIGNATURE_CODE_LENGTH characters and may start with zero.
		byte[] randomDigits = new byte[CONST_SIGNATURE_CODE_LENGTH];
		Random generator = new SecureRandom();
		for (int i = 0; i < CONST_SIGNATURE_CODE_LENGTH; i++) {
			// nextInt(10) yields 0 to 9, and adding 0x30 maps it to the ASCII digits '0' to '9';
			// draws of 4, 0, 7, 1, 9, 3 give "407193".
			randomDigits[i] = (byte) ((generator.nextInt(10)) + 0x30);
		}
		return new String(randomDigits);
	}

	/**
	 * Returns null when no HistoryDAO is configured for the class name.
	 */
	private HistoryDAO getHistoryDAO(String entityClassName) {
		return (HistoryDAO)getHistoryDAOs().get(entityClassName);
	}

}
