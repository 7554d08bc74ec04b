/*
 * Mutable result holder with two flags and three trigger event sets, one for each output channel.
 * Each is set and read independently.
 */
package gov.va.med.esr.service;

import java.io.Serializable;
import java.util.Set;

/**
 * The outcome of an eligibility/enrollment calculation for one person: whether it was calculated,
 * whether the enrollment changed, and the trigger events it raised for bulletins, letters and HL7
 * messages.
 */
public class EEResult implements Serializable {

	private static final long serialVersionUID = 3502618460934827713L;

	private boolean calculated;
	/**
	 * Independent of the calculated flag; nothing here stops a change being flagged on a result
	 * that was not calculated.
	 */
	private boolean eeChange;
	/**
	 * Null until set, unlike the list fields of the model beans, so a reader must check for null
	 * before iterating. The sets are raw and kept by reference, so later changes made by the
	 * setter's caller show through.
	 */
	private Set triggerEventsForBulletins;
	private Set triggerEventsForLetters;
	private Set triggerEventsForHL7Messages;

	public boolean isCalculated() {
		return calculated;
	}

	public void setCalculated(boolean calculated) {
		this.calculated = calculated;
	}

	public boolean isEeChange() {
		return eeChange;
	}

	public void setEeChange(boolean eeChange) {
		this.eeChange = eeChange;
	}

	public Set getTriggerEventsForBulletins() {
		return triggerEventsForBulletins;
	}

	public void setTriggerEventsForBulletins(Set triggerEventsForBulletins) {
		this.triggerEventsForBulletins = triggerEventsForBulletins;
	}

	public Set getTriggerEventsForLetters() {
		return triggerEventsForLetters;
	}

	public void setTriggerEventsForLetters(Set triggerEventsForLetters) {
		this.triggerEventsForLetters = triggerEventsForLetters;
	}

	public Set getTriggerEventsForHL7Messages() {
		return triggerEventsForHL7Messages;
	}

	public void setTriggerEventsForHL7Messages(Set triggerEventsForHL7Messages) {
		this.triggerEventsForHL7Messages = triggerEventsForHL7Messages;
	}
}
