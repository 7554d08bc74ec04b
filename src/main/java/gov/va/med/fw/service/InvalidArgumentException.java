/*
 * A ServiceException with a message only; no constructor takes a cause.
 */
package gov.va.med.fw.service;

/**
 * A service was called with an argument it cannot use.
 */
public class InvalidArgumentException extends ServiceException {

	private static final long serialVersionUID = 2285409123554140474L;

	public InvalidArgumentException(String message) {
		super(message);
	}
}
