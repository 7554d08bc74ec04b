/*
 * Checked exception for letter generation failures, built with no message, a message, or a message
 * and cause.
 */
package gov.va.med.esr.common.builder.comms;

public class LetterGenerationException extends Exception {
	private static final long serialVersionUID = -5537048906406265777L;

	public LetterGenerationException() {
	}

	public LetterGenerationException(final String msg) {
		super(msg);
	}

	public LetterGenerationException(final String msg, final Throwable cause) {
		super(msg, cause);
	}
}
