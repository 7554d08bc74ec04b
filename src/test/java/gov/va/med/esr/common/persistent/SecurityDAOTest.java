/*
 * Saves users, roles, capability sets and EE service requests through the security DAO, and fills
 * the role and user history tables with SQL. It then checks finders by capability, role, group,
 * name and example, reads of login and password data, and listings of deleted roles and password
 * history. A user reaches a capability only through role to capability set to capability, which is
 * the chain the first test builds.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.EEServiceRequest;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.model.security.UserLogin;
import gov.va.med.esr.common.persistent.security.SecurityDAO;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.MaxRecordsExceededException;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** Security: users by role, capability, group, example and full name; logins; passwords; deleted roles; EE requests. */
public class SecurityDAOTest extends AppTestCase {

	private SecurityDAO dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (SecurityDAO) applicationContext.getBean("securityDAO");
	}

	/**
	 * Runs an HQL query by code with one positional parameter and takes the first row. It throws
	 * if no row has that code.
	 */
	private Object lookup(String entity, String code) throws Exception {
		return dao.find("from " + entity + " where code = ?", null, new Object[] { code }, 0, 0, 0).get(0);
	}

	/**
	 * Every user gets the same given and family names. The functional group is looked up by code,
	 * and the role is added only when it is not null.
	 */
	private ESRUserPrincipalImpl user(String name, String group, ESRRolePrincipalImpl role) throws Exception {
		ESRUserPrincipalImpl user = new ESRUserPrincipalImpl(name);
		user.setGivenName("Ann");
		user.setFamilyName("Lee");
		user.setFunctionalGroup((FunctionalGroup) lookup("FunctionalGroup", group));
		if (role != null)
			user.addUserRole(role);
		dao.saveObject(user);
		return user;
	}

	public void testUsersRolesAndCapabilities() throws Exception {
		CapabilitySet set = new CapabilitySet();
		set.setName("EDITORS");
		set.getCapabilities().add(lookup("Capability", "EDIT_RETRANSMIT_DAYS"));
		dao.saveObject(set);
		ESRRolePrincipalImpl role = new ESRRolePrincipalImpl();
		role.setName("ADMIN");
		role.getCapabilitySets().add(set);
		// The capability reaches the user only through this role's capability set.
		dao.saveObject(role);
		ESRUserPrincipalImpl admin = user("ann", "EE", role);
		ESRUserPrincipalImpl other = user("ann2", "DQ", null);
		assertEquals(Arrays.asList(new Object[] { admin }), dao.findUsersByCapabilityCode("EDIT_RETRANSMIT_DAYS"));
		// The ADMIN user belongs to group EE, so DQ combined with ADMIN is expected to be empty.
		assertEquals(Collections.EMPTY_LIST, dao.findUsersByRoleAndFunctionalGroup((FunctionalGroup) lookup("FunctionalGroup", "DQ"), "ADMIN"));
		assertEquals(Arrays.asList(new Object[] { other }), dao.findUsersByFunctionalGroup((FunctionalGroup) lookup("FunctionalGroup", "DQ")));
		assertSame(role, dao.findRoleByName("ADMIN"));
		assertSame(set, dao.findCapabilitySetByName("EDITORS"));
		// Both users share the same full name. The lower-case lookup is expected to return the
		// first user saved.
		assertEquals("ann", dao.getByFullname("ann lee").getCode());
		// The description is expected to be the given name, a space, then the family name.
		assertEquals("Ann Lee", dao.getByCode("ann2").getDescription());
		ESRUserPrincipalImpl example = new ESRUserPrincipalImpl();
		example.setFamilyName("LEE");
		try {
			dao.findUser(example);
			fail();
		} catch (MaxRecordsExceededException e) {
			// Two users match the family name, so the exception carries a total of 2 instead of a
			// result.
			assertEquals(2, e.getTotalRecords());
		}
		example.setName("ann2");
		// Adding the login name narrows the example to a single user.
		assertSame(other, dao.findUser(example));

		jdbcTemplate.update("insert into ESR_ROLE_H (ESR_ROLE_H_ID, ESR_ROLE_ID, NAME, RECORD_MODIFIED_DATE, TRANSACTION_TYPE_CODE) values (1, 77, 'OLD', ?, 'D')",
				new Object[] { new Timestamp(1000) });
		// Role 77 exists only as a history row with code 'D', and it is expected back as a deleted
		// role.
		assertEquals("OLD", ((ESRRolePrincipalImpl) dao.findDeletedRoles().get(0)).getName());
	}

	public void testLoginsPasswordsAndEEServiceRequests() throws Exception {
		ESRUserPrincipalImpl user = user("bob", "EE", null);
		UserLogin login = new UserLogin();
		login.setLoginDate(new Date(5000));
		dao.updateAndLog(user, login);
		// Flushes the login so that the last-login query reads it back as 5000 ms.
		dao.flush();
		assertEquals(5000, dao.getUserLastLoginInfo(user.getEntityKey()).getLastLoginDate().getTime());
		user.setPassword("secret");
		user.setPasswordChangeDate(new Date(6000));
		dao.updatePassword(user);
		assertEquals("secret", jdbcTemplate.queryForObject("select PASSWORD from ESR_USER where ID = ?", new Object[] { user.getIdentifier() }, String.class));
		// Integer division makes row 1 "p0" with change time 0, and rows 2 and 3 "p1" with change
		// time 1000. The three rows therefore hold two password changes.
		for (int i = 1; i <= 3; i++)
			jdbcTemplate.update("insert into ESR_USER_H (ESR_USER_H_ID, ESR_USER_ID, PASSWORD, PASSWORDCHANGEDATE, RECORD_MODIFIED_DATE) values (?, ?, ?, ?, ?)",
					new Object[] { new Integer(i), user.getIdentifier(), "p" + i / 2, new Timestamp(i / 2 * 1000), new Timestamp(i * 1000) });
		assertEquals(2, dao.getPasswordChangeHistory(user.getEntityKey()).size());

		EEServiceRequest request = new EEServiceRequest();
		request.setName("ELIGIBILITY");
		request.getFields().add("SSN");
		dao.saveObject(request);
		dao.flush();
		// The request's field set is expected back as a set holding only "SSN".
		assertEquals(Collections.singleton("SSN"), dao.getEEServiceRequestFieldsByRequest(request.getEntityKey()));
		assertEquals(request.getIdentifier(), dao.getEEServiceRequestLiteByName("ELIGIBILITY").getIdentifier());
	}
}
