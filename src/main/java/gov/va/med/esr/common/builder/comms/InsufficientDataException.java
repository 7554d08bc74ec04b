/*
 * A checked exception thrown by AbstractLetterFormatter.format; the message is the only detail it
 * carries.
 */
package gov.va.med.esr.common.builder.comms;

/**
 * The person lacks data a letter needs (a legal name or a mailing address).
 */
public class InsufficientDataException extends Exception {
	private static final long serialVersionUID = 4133960093390734566L;

	public InsufficientDataException(final String msg) {
		super(msg);
	}
}
