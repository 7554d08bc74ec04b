package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A named set of capabilities granted together.
 */
public class CapabilitySet extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6203873651047913488L;

	private String name;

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
}
