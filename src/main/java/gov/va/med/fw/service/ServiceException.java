/*
 * Defines the checked base exception of the service layer, so callers can catch every service
 * failure with one type; each constructor passes its message and cause straight to Exception.
 */
package gov.va.med.fw.service;

/**
 * Checked exception of the service layer.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 5131235462377125457L;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
