/*
 * Base runtime exception of the value-list failures, with a message-only constructor and a
 * message-with-cause constructor for subclasses.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * A value list could not be built. Unchecked, as ValueListAdapter.getValueList declares none.
 */
public class ValueListException extends RuntimeException {

	private static final long serialVersionUID = 4016563711207741452L;

	public ValueListException(String message) {
		super(message);
	}

	public ValueListException(String message, Throwable cause) {
		super(message, cause);
	}
}
