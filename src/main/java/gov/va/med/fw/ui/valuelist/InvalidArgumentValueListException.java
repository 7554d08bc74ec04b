/*
 * Unchecked ValueListException subtype for rejected criteria. It only passes its message and cause
 * to the superclass.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * The search service of a value list refused the search criteria.
 */
public class InvalidArgumentValueListException extends ValueListException {

	private static final long serialVersionUID = 1858006941364806155L;

	public InvalidArgumentValueListException(String message, Throwable cause) {
		super(message, cause);
	}
}
