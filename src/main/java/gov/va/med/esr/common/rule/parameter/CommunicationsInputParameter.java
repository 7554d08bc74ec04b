/*
 * Rule parameter whose action adds a 623R letter trigger event through addTriggerEvent of its base
 * class.
 */
package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;

/**
 * Rule parameter for communications: collects the letter trigger events of the result person.
 */
public class CommunicationsInputParameter extends AbstractTriggerAwareInputParameter {

	private static final long serialVersionUID = -6032771842019356475L;

	private static final String FORM_623R = "623R";

	/**
	 * Adds the trigger event of the 623R letter, its form number as payload.
	 */
	public void trigger623RLetter() {
		// Every call adds another event; nothing here checks whether one was already added.
		LetterTriggerEvent event = new LetterTriggerEvent(new LetterTriggerIdentity());
		event.setPayload(FORM_623R);
		addTriggerEvent(event);
	}
}
