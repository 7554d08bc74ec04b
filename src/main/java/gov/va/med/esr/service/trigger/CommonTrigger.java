/*
 * Declares the enumerated values a trigger identity is built from. CommonTriggerIdentity joins
 * their names into the identity's name, so every constant name shown here ends up inside trigger
 * and event names.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.fw.service.trigger.TriggerIdentity;

import org.apache.commons.lang.enums.Enum;

/**
 * The kinds of the application's triggers: where an event is routed (destination), the system it
 * is meant for (target) and how it is dispatched there.
 */
public interface CommonTrigger {

	/**
	 * Extends the framework's destination type, so these constants can be passed wherever a
	 * TriggerIdentity expects a destination.
	 */
	public static class DestinationType extends TriggerIdentity.DestinationType {

		private static final long serialVersionUID = -6118390722283962021L;

		public static final DestinationType COMMON = new DestinationType("COMMON");
		public static final DestinationType MESSAGING = new DestinationType("MESSAGING");
		public static final DestinationType LETTER = new DestinationType("LETTER");
		public static final DestinationType BULLETIN = new DestinationType("BULLETIN");
		public static final DestinationType VOA = new DestinationType("VOA");
		public static final DestinationType WORKFLOW = new DestinationType("WORKFLOW");

		protected DestinationType(String name) {
			super(name);
		}
	}

	/**
	 * Only VISTA is declared here; subclasses can add more through the protected constructor.
	 */
	public static class TargetType extends Enum {

		private static final long serialVersionUID = 3046318894716003712L;

		public static final TargetType VISTA = new TargetType("VISTA");

		protected TargetType(String name) {
			super(name);
		}
	}

	/**
	 * An identity built without a dispatch type shows null in this position of its name.
	 */
	public static class DispatchType extends Enum {

		private static final long serialVersionUID = -5419930286711358306L;

		public static final DispatchType NOTIFY = new DispatchType("NOTIFY");

		protected DispatchType(String name) {
			super(name);
		}
	}
}
