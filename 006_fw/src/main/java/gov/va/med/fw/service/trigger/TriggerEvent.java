package gov.va.med.fw.service.trigger;

import java.io.Serializable;

/**
 * A named event carrying a payload, handed to whatever the event triggers.
 */
public class TriggerEvent implements Serializable {

	private static final long serialVersionUID = 2395113826331361917L;

	private String name;

	private Object payload;

	public TriggerEvent() {
	}

	public TriggerEvent(String name, Object payload) {
		this.name = name;
		this.payload = payload;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}
}
