package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.RolePrincipalImpl;

/**
 * A role of the application.
 */
public class ESRRolePrincipalImpl extends RolePrincipalImpl {

	private static final long serialVersionUID = -2719950838236017404L;
}
