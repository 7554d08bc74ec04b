/*
 * Keyed entity holding a name and a set of fields that is created on first access.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * A request type of the enrollment and eligibility service.
 */
public class EEServiceRequest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3948615231214632008L;

	private String name;
	private Set fields;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set getFields() {
		// The first call stores an empty HashSet, so this never returns null and additions go
		// straight into the entity's own set.
		return fields == null ? fields = new HashSet() : fields;
	}
}
