/*
 * A ServiceException with a message only, for bad settings; no constructor takes a cause.
 */
package gov.va.med.fw.service;

/**
 * A service found its configuration missing or wrong.
 */
public class ServiceConfigurationException extends ServiceException {

	private static final long serialVersionUID = -2530254016460367313L;

	public ServiceConfigurationException(String message) {
		super(message);
	}

}
