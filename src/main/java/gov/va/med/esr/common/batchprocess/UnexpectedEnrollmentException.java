/*
 * A checked exception with no message or cause of its own, so only its type tells the case.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * The recalculated enrollment is in a priority group and subgroup this update does not handle.
 */
public class UnexpectedEnrollmentException extends Exception {

	private static final long serialVersionUID = 19818212430033L;
}
