/*
 * A role principal stored as a keyed entity that carries only a name. Equality and hashing use the
 * name alone, so roles match any RolePrincipal with the same name whatever their identifier.
 */
package gov.va.med.fw.model;

import gov.va.med.fw.security.RolePrincipal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Default RolePrincipal: a persisted, named role.
 */
public class RolePrincipalImpl extends AbstractKeyedEntity implements RolePrincipal {

	private static final long serialVersionUID = 2874396327401958822L;

	private String name;

	public RolePrincipalImpl() {
	}

	public RolePrincipalImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Roles are equal by name. */
	public boolean equals(Object o) {
		// A role without a name equals only itself. The other side may be any RolePrincipal
		// implementation.
		return this == o || (o instanceof RolePrincipal && name != null && name.equals(((RolePrincipal) o).getName()));
	}

	public int hashCode() {
		// Consistent with equals: the name's hash, or 0 while no name is set.
		return name == null ? 0 : name.hashCode();
	}

	protected void buildToString(ToStringBuilder builder) {
		// The superclass fields come first and the name last.
		super.buildToString(builder);
		builder.append("name", name);
	}
}
