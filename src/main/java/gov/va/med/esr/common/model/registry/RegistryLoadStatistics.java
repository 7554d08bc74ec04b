/*
 * Keyed entity whose only declared field is the registry type. The type is settable without checks
 * and is appended after the base fields in the string form.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Summary of one load of a registry file, owning the exception records of that load.
 */
public class RegistryLoadStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2460806683404919914L;

	private RegistryType registryType;

	public RegistryType getRegistryType() {
		return registryType;
	}

	public void setRegistryType(RegistryType registryType) {
		this.registryType = registryType;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("registryType", registryType);
	}
}
