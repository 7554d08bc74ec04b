/*
 * Holds one shared instance per Quartz trigger state, each keyed by the state number written as
 * decimal text. A state read from the scheduler is turned into the same text and looked up, so it
 * maps back to one of the six constants.
 */
package gov.va.med.fw.scheduling;

import gov.va.med.fw.model.lookup.AbstractSimpleLookup;

import org.quartz.Trigger;

/**
 * State of a Quartz trigger, as Trigger.STATE_* gives it.
 */
public class TriggerStatus extends AbstractSimpleLookup {

	private static final long serialVersionUID = -3005312848823389785L;

	public static final TriggerStatus NONE = new TriggerStatus(Trigger.STATE_NONE);
	public static final TriggerStatus NORMAL = new TriggerStatus(Trigger.STATE_NORMAL);
	public static final TriggerStatus PAUSED = new TriggerStatus(Trigger.STATE_PAUSED);
	public static final TriggerStatus COMPLETE = new TriggerStatus(Trigger.STATE_COMPLETE);
	public static final TriggerStatus ERROR = new TriggerStatus(Trigger.STATE_ERROR);
	public static final TriggerStatus BLOCKED = new TriggerStatus(Trigger.STATE_BLOCKED);

	/**
	 * The constructor is private, so the six constants are the only instances.
	 */
	private TriggerStatus(int state) {
		super(String.valueOf(state));
	}

	/** @return the status of a Trigger.STATE_* value */
	public static TriggerStatus getTriggerStatus(int state) {
		// Converts the state with String.valueOf exactly as the constructor did, so the lookup key
		// matches the constant's code.
		return (TriggerStatus) getEnum(TriggerStatus.class, String.valueOf(state));
	}
}
