/*
 * Immutable string key: the constructor sets it once and there is no setter, so a key's value
 * never changes after creation.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Identifier of an entity as external systems know it; the key is the entity's id as a string.
 */
public class EntityKey extends ExternalComponent {

	private static final long serialVersionUID = -1454572591788828978L;

	private final String key;

	public EntityKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
