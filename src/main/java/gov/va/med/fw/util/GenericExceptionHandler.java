/*
 * Exception handler that logs the exception at error level with its message and originator, then
 * returns whatever the superclass handleException gives back.
 */
package gov.va.med.fw.util;

/**
 * Default handler: logs the exception, then lets handleXxx methods of subclasses handle it.
 */
public class GenericExceptionHandler extends AbstractExceptionHandler {

	public Throwable handleException(Throwable exception, String exceptionMessage, Object originator) {
		logger.error("Exception " + exceptionMessage + " handling " + originator, exception);
		return super.handleException(exception, exceptionMessage, originator);
	}
}
