// Stand-in for the LDAP directory of network users behind LDAPService (bean esrLDAPService): holds
// its own entries, "user name" -> "given name family name", and answers a lookup with a new user
// principal carrying the entry's names.
package stubs.ldap;

import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.security.LDAPService;
import gov.va.med.fw.security.UserPrincipal;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class UserDirectory implements LDAPService {

	private Map entries = new Properties();

	public void setEntries(Map entries) {
		this.entries = entries;
	}

	public UserPrincipal getUserInfo(String userName) {
		String names = userName == null ? null : (String) entries.get(userName.toLowerCase());
		if (names == null)
			return null;
		ESRUserPrincipalImpl user = new ESRUserPrincipalImpl(userName.toLowerCase());
		user.setGivenName(StringUtils.substringBefore(names, " "));
		user.setFamilyName(StringUtils.substringAfter(names, " "));
		return user;
	}
}
