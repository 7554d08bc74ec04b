/*
 * Serializable event that names the changed entity by its external string key; the key is null
 * until setEntityKey is called.
 */
package gov.va.med.esr.service.external.demographics;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.EntityKey;

/**
 * Change to a person's demographics reported by an external system, naming the changed entity.
 */
public class DemographicsChangeEvent extends ExternalComponent {

	private static final long serialVersionUID = 1528706643952017743L;

	/**
	 * Uses the external person package's EntityKey, which wraps a string id, not the framework's
	 * model key.
	 */
	private EntityKey entityKey;

	public EntityKey getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(EntityKey entityKey) {
		this.entityKey = entityKey;
	}
}
