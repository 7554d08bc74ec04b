package gov.va.med.fw.util;

/**
 * Handles an exception raised while serving an originator (e.g. a message).
 */
public interface ExceptionHandler {

	/**
	 * @return the exception after handling, for the caller to propagate or drop
	 */
	public Throwable handleException(Throwable exception, String exceptionMessage, Object originator);
}
