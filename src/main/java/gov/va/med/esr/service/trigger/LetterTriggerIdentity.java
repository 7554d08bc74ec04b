/*
 * Fixes the destination to LETTER with no target or dispatch type, so every instance is named
 * LETTER-null-null and all instances are equal.
 */
package gov.va.med.esr.service.trigger;

/**
 * Identity of a letter trigger: routed to the letter destination.
 */
public class LetterTriggerIdentity extends CommonTriggerIdentity {

	private static final long serialVersionUID = 6207093916574451378L;

	public LetterTriggerIdentity() {
		super(CommonTrigger.DestinationType.LETTER);
	}
}
