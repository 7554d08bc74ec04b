/*
 * Hibernate custom type for ESRUserPrincipal columns; the subclass names the mapped class and
 * supplies the step that turns stored text back into a principal.
 */
package gov.va.med.esr.common.persistent.hibernate;

import gov.va.med.esr.common.model.security.ESRUserPrincipal;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.persistent.hibernate.PrincipalUserType;

/**
 * Stores an ESRUserPrincipal as its user name, as PrincipalUserType does for any principal.
 */
public class ESRUserPrincipalUserType extends PrincipalUserType {

	public Class returnedClass() {
		return ESRUserPrincipal.class;
	}

	/**
	 * The rebuilt principal is built from the stored name alone, so it holds nothing the
	 * constructor does not set from that text.
	 */
	protected Object fromText(String name) {
		return new ESRUserPrincipalImpl(name);
	}
}
