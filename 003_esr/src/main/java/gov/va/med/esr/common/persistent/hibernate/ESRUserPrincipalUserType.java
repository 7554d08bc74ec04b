package gov.va.med.esr.common.persistent.hibernate;

import gov.va.med.esr.common.model.security.ESRUserPrincipal;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.persistent.hibernate.PrincipalUserType;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stores an ESRUserPrincipal as its user name, as PrincipalUserType does for any principal.
 */
public class ESRUserPrincipalUserType extends PrincipalUserType {

	public Class returnedClass() {
		return ESRUserPrincipal.class;
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		String name = rs.getString(names[0]);
		return name == null ? null : new ESRUserPrincipalImpl(name);
	}
}
