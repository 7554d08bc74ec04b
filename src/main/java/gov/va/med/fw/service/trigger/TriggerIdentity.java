/*
 * Holds the destination type whose name TriggerRouter looks up in its destinations map.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.AbstractComponent;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * What kind of trigger an event is; its destination type names where the event is routed.
 */
public class TriggerIdentity extends AbstractComponent implements Serializable {

	private static final long serialVersionUID = -5329040217337180232L;

	/**
	 * Where trigger events go; applications add their own types in subclasses.
	 */
	public static class DestinationType extends org.apache.commons.lang.enums.Enum {

		private static final long serialVersionUID = 2286651327467396582L;

		/**
		 * REPORT is the key a router's destinations map must contain before report events can be
		 * routed.
		 */
		public static final DestinationType REPORT = new DestinationType("REPORT");

		/**
		 * The constructor is protected so only subclasses can add types. Each instance registers
		 * its name with the commons-lang Enum, which rejects a name used twice within the same
		 * class.
		 */
		protected DestinationType(String name) {
			super(name);
		}
	}

	private DestinationType destinationType;

	public TriggerIdentity() {
	}

	public TriggerIdentity(DestinationType destinationType) {
		this.destinationType = destinationType;
	}

	public DestinationType getDestinationType() {
		return destinationType;
	}

	public void setDestinationType(DestinationType destinationType) {
		this.destinationType = destinationType;
	}

	/**
	 * The string form shows only the destination type.
	 */
	protected void buildToString(ToStringBuilder builder) {
		builder.append("destinationType", destinationType);
	}
}
