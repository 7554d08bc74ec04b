/*
 * A ServiceException subtype that lets callers catch a timeout apart from other service failures;
 * it takes only a message.
 */
package gov.va.med.fw.service;

/**
 * A service did not answer in time.
 */
public class TimeoutServiceException extends ServiceException {

	private static final long serialVersionUID = -1489031260964880530L;

	public TimeoutServiceException(String message) {
		super(message);
	}
}
