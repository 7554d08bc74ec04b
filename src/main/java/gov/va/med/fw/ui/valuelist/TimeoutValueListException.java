/*
 * ValueListException subtype for a search that timed out. It only passes its message and cause to
 * the superclass.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * The search service of a value list did not answer in time.
 */
public class TimeoutValueListException extends ValueListException {

	private static final long serialVersionUID = -6017652396158398790L;

	public TimeoutValueListException(String message, Throwable cause) {
		super(message, cause);
	}
}
