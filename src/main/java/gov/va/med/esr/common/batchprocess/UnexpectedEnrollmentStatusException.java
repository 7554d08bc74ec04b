/*
 * A checked exception with only the default constructor, so callers tell it apart by type.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * The recalculated enrollment of priority group 8B or 8D is not verified.
 */
public class UnexpectedEnrollmentStatusException extends Exception {

	private static final long serialVersionUID = 31631242494129L;
}
