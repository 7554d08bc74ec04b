/*
 * Checked exception that wraps a cause with a message; unlike this program's service exceptions,
 * it extends Exception directly.
 */
package gov.va.med.esr.service.external;

/**
 * Checked exception the external person service reports to its remote callers.
 */
public class ESRException extends Exception {

	private static final long serialVersionUID = -2845730971653822406L;

	public ESRException(String message, Throwable cause) {
		super(message, cause);
	}
}
