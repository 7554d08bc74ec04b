/*
 * Contract for administering user accounts together with the roles and capability sets granted to
 * them. Account details come either from the directory (isValidNetworkId, getLDAPUserInfo) or from
 * the records on file, and addUserAccount and the two update methods store them. Roles and
 * capability sets can be added, updated, looked up by id or by name, and deleted, and deleted ones
 * can still be listed. Each keyed entity has a change history that is read as a set of change
 * times, then as one snapshot per time. Users can also be listed by role, capability code or
 * functional group.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import java.util.List;
import java.util.Set;

/**
 * Administration of user accounts, roles and capability sets.
 */
public interface UserAdminService {

	/**
	 * Single sign-on settings: whether it is enforced, plus the logoff and error URLs that go with
	 * it.
	 */
	public boolean isSsoEnforced();

	public String getSsoLogoffUrl();

	public String getSsoErrorUrl();

	/**
	 * @return whether the directory knows the user name
	 */
	public boolean isValidNetworkId(String userName) throws ServiceException;

	public ESRUserPrincipalImpl getLDAPUserInfo(String userName) throws ServiceException;

	public ESRUserPrincipalImpl getUserByName(String userName) throws ServiceException;

	/**
	 * Turns a clear text password into its encrypted form; addUserAccount also stores the password
	 * encrypted.
	 */
	public String encryptPassword(String clearText) throws ServiceException;

	public ESRUserPrincipalImpl updateUserProfile(ESRUserPrincipalImpl user) throws ServiceException;

	public ESRUserPrincipalImpl updateUserAccount(ESRUserPrincipalImpl user) throws ServiceException;

	/**
	 * Stores a new account with a signature code and its clear text password encrypted.
	 */
	public ESRUserPrincipalImpl addUserAccount(ESRUserPrincipalImpl user) throws ServiceException;

	public List getAllRoles() throws ServiceException;

	public List getAllCapabilitySets() throws ServiceException;

	public List getAllCapabilities() throws ServiceException;

	public void addCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	public void updateCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	public void addRole(RolePrincipal role) throws ServiceException;

	public void updateRole(RolePrincipal role) throws ServiceException;

	public ESRUserPrincipalImpl findUser(UserPrincipal user) throws ServiceException;

	public CapabilitySet getCapabilitySetById(EntityKey entityKey) throws ServiceException;

	public CapabilitySet getCapabilitySetByName(String name) throws ServiceException;

	public RolePrincipal getRoleById(EntityKey entityKey) throws ServiceException;

	public RolePrincipal getRoleByName(String name) throws ServiceException;

	public void deleteCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	public void deleteRole(RolePrincipal rolePrincipal) throws ServiceException;

	/**
	 * First step of reading history: it returns the entity's change times, and
	 * getHistoryByChangeTime turns each one into the recorded change.
	 */
	public Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException;

	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException;

	public List findDeletedRoles() throws ServiceException;

	public List findDeletedCapabilitySets() throws ServiceException;

	public List findAllUsers() throws ServiceException;

	public List findUsersByRoleName(String roleName) throws ServiceException;

	public ESRUserPrincipalImpl findUserByName(String userName) throws ServiceException;

	public List findUsersByCapabilityCode(String capabilityCode) throws ServiceException;

	public Lookup getByCode(String userName) throws ServiceException;

	public Lookup getByFullname(String userName) throws ServiceException;

	public List findUsersByFunctionalGroup(FunctionalGroup functionalGroup) throws ServiceException;

	public List findUsersByRoleAndFunctionalGroup(FunctionalGroup functionalGroup, String roleName) throws ServiceException;
}
