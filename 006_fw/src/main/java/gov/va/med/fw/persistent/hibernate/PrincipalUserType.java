package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.security.Principal;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Stores a Principal (such as an entity's createdBy) as its name; loads it as a UserPrincipalImpl.
 */
public class PrincipalUserType extends AbstractSimpleLookupUserType {

	public Class returnedClass() {
		return Principal.class;
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		String name = rs.getString(names[0]);
		return name == null ? null : new UserPrincipalImpl(name);
	}

	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		String name = value == null ? null : ((Principal) value).getName();
		if (name == null)
			st.setNull(index, Types.VARCHAR);
		else
			st.setString(index, name);
	}
}
