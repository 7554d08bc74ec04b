/*
 * Service exception raised when a lookup is requested through a class that is not a lookup type;
 * it keeps the underlying cause.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * A lookup was asked for by a class that is no lookup type.
 */
public class UnknownLookupTypeException extends ServiceException {

	private static final long serialVersionUID = -2810357268541391202L;

	public UnknownLookupTypeException(String message, Throwable cause) {
		super(message, cause);
	}
}
