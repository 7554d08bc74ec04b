/*
 * Thrown by HL7Message when the text does not start with MSH, or a segment ID or its class is
 * invalid.
 */
package gov.va.med.fw.hl7;

import gov.va.med.fw.service.ServiceException;

/**
 * A message is not of a type or form that can be processed.
 */
public class InvalidMessageException extends ServiceException {

	private static final long serialVersionUID = 1928364504418726133L;

	public InvalidMessageException(String message) {
		super(message);
	}

	public InvalidMessageException(String message, Throwable cause) {
		super(message, cause);
	}
}
