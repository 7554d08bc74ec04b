/*
 * The value object handed to TriggerRouter: the name becomes the message type, the identity picks
 * the destination, and the payload travels with the event. It is Serializable so the whole event
 * can travel as a JMS object message, which TriggerEventBuilder later unwraps. The no-argument
 * constructor and the setters let it be filled in as a bean.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.AbstractComponent;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A named event carrying a payload, handed to whatever the event triggers. Its identity tells
 * where the TriggerRouter sends it; a payload of Object[] holds the arguments of the method that
 * serves it.
 */
public class TriggerEvent extends AbstractComponent implements Serializable {

	private static final long serialVersionUID = 2395113826331361917L;

	private String name;

	private Object payload;

	private TriggerIdentity triggerIdentity;

	public TriggerEvent() {
	}

	public TriggerEvent(String name, Object payload) {
		this.name = name;
		this.payload = payload;
	}

	public TriggerEvent(String name, Object payload, TriggerIdentity triggerIdentity) {
		this(name, payload);
		this.triggerIdentity = triggerIdentity;
	}

	/**
	 * A shortcut that builds an identity for a destination type without the caller constructing
	 * TriggerIdentity directly.
	 */
	public static TriggerIdentity createTriggerIdentity(TriggerIdentity.DestinationType destinationType) {
		return new TriggerIdentity(destinationType);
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

	public TriggerIdentity getTriggerIdentity() {
		return triggerIdentity;
	}

	public void setTriggerIdentity(TriggerIdentity triggerIdentity) {
		this.triggerIdentity = triggerIdentity;
	}

	/**
	 * The payload is left out of the string form; only the name and the identity appear.
	 */
	protected void buildToString(ToStringBuilder builder) {
		builder.append("name", name).append("triggerIdentity", triggerIdentity);
	}
}
