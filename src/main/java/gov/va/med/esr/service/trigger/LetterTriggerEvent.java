/*
 * Carries a person letter trigger. It accepts only a LetterTriggerIdentity, so its name and
 * routing come from the LETTER destination.
 */
package gov.va.med.esr.service.trigger;

import org.apache.commons.lang.enums.Enum;

/**
 * A letter to be mailed for a person; the mail type tells a remailed or historic letter apart.
 */
public class LetterTriggerEvent extends PersonTriggerEvent {

	private static final long serialVersionUID = -3719205836127560342L;

	public static class MailType extends Enum {

		private static final long serialVersionUID = 4893105522938264917L;

		protected MailType(String name) {
			super(name);
		}
	}

	/**
	 * The mail type constants are declared on the event class, not inside MailType, and the event
	 * itself stores no mail type.
	 */
	public static final MailType REMAIL_MAIL = new MailType("REMAIL_MAIL");
	public static final MailType HISTORIC_MAIL = new MailType("HISTORIC_MAIL");

	public LetterTriggerEvent(LetterTriggerIdentity triggerIdentity) {
		super(triggerIdentity);
	}
}
