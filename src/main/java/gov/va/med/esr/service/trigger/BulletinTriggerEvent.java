/*
 * Builds a bulletin event routed to the BULLETIN destination; addField fills in its fields one at
 * a time.
 */
package gov.va.med.esr.service.trigger;

import java.util.HashMap;
import java.util.Map;

/**
 * A bulletin to be mailed, named after its data type; its payload is the Map of the bulletin's
 * fields.
 */
public class BulletinTriggerEvent extends PersonTriggerEvent {

	private static final long serialVersionUID = 7120364493105884276L;

	public BulletinTriggerEvent(BulletinTrigger.DataType dataType) {
		super(new CommonTriggerIdentity(CommonTrigger.DestinationType.BULLETIN));
		// Replaces the name the superclass took from the identity, which would be
		// BULLETIN-null-null for every bulletin.
		setName(dataType.getName());
		setPayload(new HashMap());
	}

	/**
	 * A repeated field name overwrites the earlier value.
	 */
	public void addField(String name, Object value) {
		((Map) getPayload()).put(name, value);
	}
}
