/*
 * Keyed entity pairing a name with a set of capabilities that is created on first access.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A named set of capabilities granted together.
 */
public class CapabilitySet extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6203873651047913488L;

	private String name;
	private Set capabilities;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("name", name);
	}

	public Set getCapabilities() {
		// The first call stores a new empty HashSet, so callers never see null and can add to the
		// returned set directly. The set is raw, so element types are not checked.
		return capabilities == null ? capabilities = new HashSet() : capabilities;
	}
}
