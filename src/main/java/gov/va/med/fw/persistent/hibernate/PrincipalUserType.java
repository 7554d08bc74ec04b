/*
 * Supplies the two text conversions its lookup user type base needs: returnedClass declares the
 * property as the Principal interface, while fromText always builds the concrete
 * UserPrincipalImpl.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.security.Principal;

/**
 * Stores a Principal (such as an entity's createdBy) as its name; loads it as a UserPrincipalImpl.
 */
public class PrincipalUserType extends AbstractSimpleLookupUserType {

	public Class returnedClass() {
		return Principal.class;
	}

	protected Object fromText(String name) {
		return new UserPrincipalImpl(name);
	}

	protected String toText(Object value) {
		// The cast is unchecked, so a value that is not a Principal fails with a
		// ClassCastException.
		return ((Principal) value).getName();
	}
}
