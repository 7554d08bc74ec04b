/*
 * Data access for users, roles, capability sets, logins and EE service requests. Most reads are
 * named queries funnelled through first, which gives the first row or null, or through get, a
 * primary-key load whose runtime failures become DAOException. findUser instead builds a Criteria
 * from whichever lookup fields are set. Writes go through saveObject, except updatePassword, which
 * runs a named bulk update. getByCode and getByFullname wrap a found user in a UserLookup.
 */
package gov.va.med.esr.common.persistent.security.hibernate;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.EEServiceRequest;
import gov.va.med.esr.common.model.security.EEServiceRequestLite;
import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.model.security.UserLastLoginInfo;
import gov.va.med.esr.common.model.security.UserLogin;
import gov.va.med.esr.common.persistent.security.SecurityDAO;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.RolePrincipalImpl;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.security.UserPrincipal;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

/**
 * Users (by name, id, example, role, capability, functional group), their logins and password
 * changes, roles and capability sets (deleted ones from their history tables), EE service requests
 * and users. A user as a Lookup has its name as code and "given family" as description.
 */
public class SecurityDAOImpl extends GenericDAOImpl implements SecurityDAO {

	private static final long serialVersionUID = -2857393408765386512L;

	/**
	 * A user, role or capability set not yet stored is inserted.
	 */
	public void update(Object entity) throws DAOException {
		// There is no separate insert path, so whether a row is added or changed is left to
		// saveObject.
		saveObject(entity);
	}

	public UserPrincipal findUserByUsername(String username) throws DAOException {
		// With several rows for one name the first is returned; with none, null.
		return (UserPrincipal) first("securityQuery_userByName", "name", username);
	}

	public UserPrincipal getUserById(EntityKey userId) throws DAOException {
		// Loads by the key's value and gives null when no user has it.
		return (UserPrincipal) get(ESRUserPrincipalImpl.class, userId);
	}

	/**
	 * @return the one user with the lookup's name and given and family names (those set; names
	 *         ignoring case), or null
	 * @throws MaxRecordsExceededException when more than one user matches
	 */
	public UserPrincipal findUser(final UserPrincipal lookup) throws DAOException, MaxRecordsExceededException {
		List users = (List) execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				Criteria criteria = session.createCriteria(ESRUserPrincipalImpl.class);
				// Each lookup field that is set adds one restriction; with all three null nothing
				// is restricted, so every user is read and more than one user raises the
				// exception.
				if (lookup.getName() != null)
					criteria.add(Restrictions.eq("userCredentials.userID", lookup.getName()));
				if (lookup.getGivenName() != null)
					criteria.add(Restrictions.eq("givenName", lookup.getGivenName()).ignoreCase());
				if (lookup.getFamilyName() != null)
					criteria.add(Restrictions.eq("familyName", lookup.getFamilyName()).ignoreCase());
				return criteria.list();
			}
		});
		// All matches are read first; three matches throw MaxRecordsExceededException(3, 1).
		if (users.size() > 1)
			throw new MaxRecordsExceededException(users.size(), 1);
		return users.isEmpty() ? null : (UserPrincipal) users.get(0);
	}

	public UserLastLoginInfo getUserLastLoginInfo(EntityKey userId) throws DAOException {
		return (UserLastLoginInfo) get(UserLastLoginInfo.class, userId);
	}

	public List getAllCapabilitySets() throws DAOException {
		return findByNamedQuery("securityQuery_allCapabilitySets", null);
	}

	public List getAllRoles() throws DAOException {
		return findByNamedQuery("securityQuery_allRoles", null);
	}

	public CapabilitySet findCapabilitySetByName(String capSetName) throws DAOException {
		return (CapabilitySet) first("securityQuery_capabilitySetByName", "name", capSetName);
	}

	public RolePrincipalImpl findRoleByName(String name) throws DAOException {
		return (RolePrincipalImpl) first("securityQuery_roleByName", "name", name);
	}

	public List findDeletedRoles() throws DAOException {
		return findByNamedQuery("roleHistory_deleted", null);
	}

	public List findDeletedCapabilitySets() throws DAOException {
		return findByNamedQuery("capabilitySetHistory_deleted", null);
	}

	public List findAllUsers() throws DAOException {
		return findByNamedQuery("securityQuery_allUsers", null);
	}

	public Lookup getByCode(String userName) throws DAOException {
		// The cast assumes the stored user is an ESRUserPrincipalImpl; any other type throws
		// ClassCastException.
		return lookup((ESRUserPrincipalImpl) findUserByUsername(userName));
	}

	public Lookup getByFullname(String fullName) throws DAOException {
		// The full name is bound as the query's name parameter, and the first matching user is
		// used.
		return lookup((ESRUserPrincipalImpl) first("securityQuery_usersByFullName", "name", fullName));
	}

	/**
	 * Saves the user and, when given, the login as one of the user's.
	 */
	public void updateAndLog(UserPrincipal user, UserLogin lastSessionLogin) throws DAOException {
		// The user is saved first so that the login then refers to an already persisted user.
		saveObject(user);
		if (lastSessionLogin != null) {
			// Linking before the save stores the login against this user whatever user it held
			// before.
			lastSessionLogin.setUser(user);
			saveObject(lastSessionLogin);
		}
	}

	public void updatePassword(final UserPrincipal user) throws DAOException {
		execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				// Only an ESRUserPrincipalImpl is accepted; the cast fails for any other
				// principal.
				ESRUserPrincipalImpl u = (ESRUserPrincipalImpl) user;
				// The bulk update writes just the password and its change date and bypasses the
				// session, so user objects already loaded in the session keep their old values.
				return new Integer(session.getNamedQuery("securityQuery_updatePassword").setString("password", u.getPassword())
						.setTimestamp("changeDate", u.getPasswordChangeDate()).setParameter("id", u.getIdentifier()).executeUpdate());
			}
		});
	}

	public List findUsersByRoleName(String roleName) throws DAOException {
		return findByNamedQueryAndNamedParam("securityQuery_usersByRole", "role", roleName);
	}

	public List findUsersByCapabilityCode(String capabilityCode) throws DAOException {
		return findByNamedQueryAndNamedParam("securityQuery_usersByCapability", "code", capabilityCode);
	}

	public List findUsersByFunctionalGroup(FunctionalGroup fg) throws DAOException {
		return findByNamedQueryAndNamedParam("securityQuery_usersByGroup", "group", fg.getCode());
	}

	public List findUsersByRoleAndFunctionalGroup(FunctionalGroup fg, String roleName) throws DAOException {
		// The names and values are paired by position, so group must come first in both arrays.
		return findByNamedQueryAndNamedParam("securityQuery_usersByRoleAndGroup", new String[] { "group", "role" }, new Object[] {
				fg.getCode(), roleName });
	}

	/**
	 * @return the user's history rows of each password change, newest first
	 */
	public List getPasswordChangeHistory(EntityKey userId) throws DAOException {
		// The user key's raw value is bound as the entityKey parameter of the history query.
		return findByNamedQueryAndNamedParam("securityQuery_passwordHistory", "entityKey", userId.getKeyValue());
	}

	public List getEEServiceRequests() throws DAOException {
		return findByNamedQuery("eeServiceQuery_requests", null);
	}

	public EEServiceRequest getEEServiceRequest(EntityKey serviceReqId) throws DAOException {
		return (EEServiceRequest) get(EEServiceRequest.class, serviceReqId);
	}

	public Set getEEServiceRequestFieldsByRequest(EntityKey serviceReqId) throws DAOException {
		// The HashSet drops duplicate fields and does not keep the query's order.
		return new HashSet(findByNamedQueryAndNamedParam("eeServiceQuery_requestFields", "id", serviceReqId.getKeyValue()));
	}

	public EEServiceRequest getEEServiceRequestByName(String serviceDsplyNm) throws DAOException {
		return (EEServiceRequest) first("eeServiceQuery_requestByName", "name", serviceDsplyNm);
	}

	public List getEEServiceLiteRequests() throws DAOException {
		return findByNamedQuery("eeServiceQuery_liteRequests", null);
	}

	public EEServiceRequestLite getEEServiceRequestLite(EntityKey serviceReqId) throws DAOException {
		return (EEServiceRequestLite) get(EEServiceRequestLite.class, serviceReqId);
	}

	public EEServiceRequestLite getEEServiceRequestLiteByName(String serviceDsplyNm) throws DAOException {
		return (EEServiceRequestLite) first("eeServiceQuery_liteRequestByName", "name", serviceDsplyNm);
	}

	public List getEEServiceUsers() throws DAOException {
		return findByNamedQuery("eeServiceQuery_users", null);
	}

	public EEServiceUser getEEServiceUserByName(String userName) throws DAOException {
		return (EEServiceUser) first("eeServiceQuery_userByName", "name", userName);
	}

	public EEServiceUser getEEServiceUserById(EntityKey userId) throws DAOException {
		return (EEServiceUser) get(EEServiceUser.class, userId);
	}

	private Object first(String query, String param, Object value) throws DAOException {
		List found = findByNamedQueryAndNamedParam(query, param, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * HibernateTemplate.get gives null for a missing row; runtime failures become a DAOException
	 * naming the key.
	 */
	private Object get(Class type, EntityKey key) throws DAOException {
		try {
			return getHibernateTemplate().get(type, key.getKeyValue());
		} catch (RuntimeException e) {
			throw new DAOException("Failed to get " + key, e);
		}
	}

	private static Lookup lookup(ESRUserPrincipalImpl user) {
		// A null user gives null; a null name part shows up as the text null, so given null and
		// family Doe give "null Doe".
		return user == null ? null : new UserLookup(user.getName(), user.getGivenName() + " " + user.getFamilyName());
	}

	/** A user as a lookup: user name and full name. */
	private static class UserLookup implements Lookup, Serializable {

		private static final long serialVersionUID = 5527840213315790425L;

		/**
		 * Both fields are final and set only by the constructor, so a UserLookup never changes.
		 */
		private final String code;
		private final String description;

		/**
		 * The code is the user name, and the description is the given and family names joined by
		 * one space.
		 */
		UserLookup(String code, String description) {
			this.code = code;
			this.description = description;
		}

		public String getCode() {
			return code;
		}

		public String getDescription() {
			return description;
		}
	}
}
