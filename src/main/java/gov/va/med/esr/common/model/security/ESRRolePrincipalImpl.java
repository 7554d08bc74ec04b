/*
 * Extends the framework role with a set of capability sets that is created on first access.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.RolePrincipalImpl;

import java.util.HashSet;
import java.util.Set;

/**
 * A role of the application.
 */
public class ESRRolePrincipalImpl extends RolePrincipalImpl {

	private static final long serialVersionUID = -2719950838236017404L;

	private Set capabilitySets;

	public Set getCapabilitySets() {
		// The first call stores an empty HashSet, so callers never get null and can add to it
		// directly.
		return capabilitySets == null ? capabilitySets = new HashSet() : capabilitySets;
	}
}
