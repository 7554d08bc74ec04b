/*
 * Declares the lookups and updates for security data. Users can be found by username, id, sample
 * principal, role, capability code or functional group. It also covers the role and capability-set
 * catalogs with their deleted entries, login and password history, and EE service requests and
 * users, where each request comes in a full and a lite form. Extending DAOOperations puts the
 * generic persistence operations alongside these queries.
 */
package gov.va.med.esr.common.persistent.security;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.EEServiceRequest;
import gov.va.med.esr.common.model.security.EEServiceRequestLite;
import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.common.model.security.UserLastLoginInfo;
import gov.va.med.esr.common.model.security.UserLogin;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.RolePrincipalImpl;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.security.UserPrincipal;

import java.util.List;
import java.util.Set;

/**
 * Persistent operations for users, roles, capability sets and EE service requests.
 */
public interface SecurityDAO extends gov.va.med.fw.persistent.DAOOperations 
{
	UserPrincipal findUserByUsername(String username) throws DAOException;

	UserPrincipal getUserById(EntityKey userId) throws DAOException;
	
	/**
	 * Looks a user up from the fields of a sample principal; it is the only method here that also
	 * declares MaxRecordsExceededException, so callers must handle a match set larger than the
	 * allowed record count.
	 */
	UserPrincipal findUser(UserPrincipal userryLookup) throws DAOException, MaxRecordsExceededException;

	UserLastLoginInfo getUserLastLoginInfo(EntityKey userId) throws DAOException;

	List getAllCapabilitySets() throws DAOException;

	List getAllRoles() throws DAOException;

	CapabilitySet findCapabilitySetByName(String capSetName) throws DAOException;

	RolePrincipalImpl findRoleByName(String name) throws DAOException;

	List findDeletedRoles() throws DAOException;

	List findDeletedCapabilitySets() throws DAOException;

	List findAllUsers() throws DAOException;

	gov.va.med.fw.model.lookup.Lookup getByCode(String lookupEntityClassName)
			throws DAOException;

	gov.va.med.fw.model.lookup.Lookup getByFullname(String lookupEntityClassName)
			throws DAOException;
	
	/**
	 * Takes the last session's login record together with the user, so both reach the store in one
	 * call, whereas updatePassword receives only the principal.
	 */
	void updateAndLog(UserPrincipal userry, UserLogin lastSessionLogin) throws DAOException;
	
	void updatePassword(UserPrincipal userry) throws DAOException;
	
	List findUsersByRoleName(String roleName) throws DAOException;
	
	List findUsersByCapabilityCode(String capabilityCode) throws DAOException;
	
	List findUsersByFunctionalGroup(FunctionalGroup fg) throws DAOException;
	
	/**
	 * The functional group comes first and the role name second, the reverse of the order in the
	 * method name.
	 */
	List findUsersByRoleAndFunctionalGroup(FunctionalGroup fg, String roleName) 
	throws DAOException;

	List getPasswordChangeHistory(EntityKey userId) throws DAOException;

	List getEEServiceRequests() throws DAOException;

	EEServiceRequest getEEServiceRequest(EntityKey serviceReqId) throws DAOException;

	/**
	 * Returns a Set rather than a List, so callers get the request's fields as distinct entries
	 * with no order promised by this signature.
	 */
	Set getEEServiceRequestFieldsByRequest(EntityKey serviceReqId) throws DAOException;

	EEServiceRequest getEEServiceRequestByName(String serviceDsplyNm) throws DAOException;	

	List getEEServiceLiteRequests() throws DAOException;

	EEServiceRequestLite getEEServiceRequestLite(EntityKey serviceReqId) throws DAOException;

	EEServiceRequestLite getEEServiceRequestLiteByName(String serviceDsplyNm) throws DAOException;

	List getEEServiceUsers() throws DAOException;

	EEServiceUser getEEServiceUserByName(String userName) throws DAOException;

	EEServiceUser getEEServiceUserById(EntityKey userId) throws DAOException;
}
