/*
 * Checked exception that keeps the underlying reflection failure as its cause. Reflector.invoke
 * raises it when access to a found method is refused.
 */
package gov.va.med.fw.util;

/**
 * A member found by reflection could not be used (e.g. it is not accessible).
 */
public class ReflectionException extends Exception {

	private static final long serialVersionUID = -5238425019651318375L;

	public ReflectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
