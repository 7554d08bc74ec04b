/*
 * Unchecked exception that carries only a message, so it can be thrown from methods that declare
 * no exceptions.
 */
package gov.va.med.fw.util;

/**
 * A component was configured wrongly; found when the component starts or is used.
 */
public class InvalidConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 6716403452011209307L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
