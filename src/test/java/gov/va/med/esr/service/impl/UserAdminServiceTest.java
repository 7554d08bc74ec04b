/*
 * Takes a user from the directory lookup, gives it a new role and a password, and stores it as an
 * account. The account is then read back by lower-case name, and the role is renamed and its
 * history read back. Each write is flushed and the session cleared, so the next read goes to the
 * database. Role history rows are inserted by JDBC with fixed times so the change-time reads can
 * be checked exactly.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.service.UserAdminService;
import gov.va.med.fw.AppTestCase;

import java.sql.Timestamp;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** Users from the LDAP stand-in merged into accounts with an encrypted password; roles given, changed and their history read. */
public class UserAdminServiceTest extends AppTestCase {

	/**
	 * Writes pending changes and empties the Hibernate session of the current transaction, so the
	 * following reads run queries instead of hitting the cache.
	 */
	private void flushAndClear() {
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).flush();
		SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false).clear();
	}

	public void testLdapUserBecomesAccountAndRoleChangesHaveHistory() throws Exception {
		UserAdminService admin = (UserAdminService) applicationContext.getBean("userAdminService");
		// An unknown network id is reported as invalid.
		assertFalse(admin.isValidNetworkId("nobody"));
		// The directory record for Clerk supplies the given name Enrollment.
		ESRUserPrincipalImpl user = admin.getLDAPUserInfo("Clerk");
		assertEquals("Enrollment", user.getGivenName());
		ESRRolePrincipalImpl role = new ESRRolePrincipalImpl();
		role.setName("AUDITOR");
		admin.addRole(role);
		user.addUserRole(role);
		user.setPassword("secret");
		admin.addUserAccount(user);
		flushAndClear();

		// A lookup by the lower-case name finds the account added for Clerk.
		ESRUserPrincipalImpl account = admin.findUserByName("clerk");
		// The stored password equals encryptPassword applied to the plain text and differs from
		// the plain text, which holds only while encryption gives the same output for the same
		// input.
		assertEquals(admin.encryptPassword("secret"), account.getPassword());
		assertFalse("secret".equals(account.getPassword()));
		// Storing the account assigns an agreement signature code of exactly six digits.
		assertTrue(account.getAgreementSignatureCode().matches("[0-9]{6}"));
		assertEquals(1, admin.findUsersByRoleName("AUDITOR").size());
		user.setFamilyName("Lead");
		// The update goes through the same user object that was added, with only the family name
		// changed.
		admin.updateUserAccount(user);
		flushAndClear();
		assertEquals("Lead", admin.findUserByName("clerk").getFamilyName());

		role.setName("REVIEWER");
		admin.updateRole(role);
		flushAndClear();
		assertEquals("REVIEWER", admin.getRoleById(role.getEntityKey()).getName());
		// History rows written directly: the role inserted as AUDITOR at t1, then updated to
		// REVIEWER at t2.
		String sql = "insert into ESR_ROLE_H (ESR_ROLE_H_ID, ESR_ROLE_ID, NAME, RECORD_MODIFIED_DATE, TRANSACTION_TYPE_CODE) values (?, ?, ?, ?, ?)";
		Timestamp t1 = Timestamp.valueOf("2020-01-01 10:00:00"), t2 = Timestamp.valueOf("2020-01-02 10:00:00");
		jdbcTemplate.update(sql, new Object[] { 1, role.getIdentifier(), "AUDITOR", t1, "I" });
		jdbcTemplate.update(sql, new Object[] { 2, role.getIdentifier(), "REVIEWER", t2, "U" });
		assertEquals(2, admin.getHistoryChangeTimes(role.getEntityKey()).size());
		HistoricalInfo info = admin.getHistoryByChangeTime(new ChangeEvent(t2, role.getEntityKey()));
		// The change at t2 has the t1 row, named AUDITOR, as its previous version.
		assertEquals("AUDITOR", ((ESRRolePrincipalImpl) info.getPreviousVersion()).getName());
		// The renamed role was not deleted, so no deleted roles are listed.
		assertTrue(admin.findDeletedRoles().isEmpty());
	}
}
