/*
 * Adds an EntityKey to the principal's name, identifying the role as an entity.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.model.EntityKey;

/**
 * A role granted to users; its name is the authority it grants.
 */
public interface RolePrincipal extends Principal {

	public EntityKey getEntityKey();
}
