/*
 * Service exception that carries only a message, raised when the lookup type exists but no entry
 * has the requested code.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * No lookup of the asked type has the asked code.
 */
public class UnknownLookupCodeException extends ServiceException {

	private static final long serialVersionUID = 7391558270945138627L;

	public UnknownLookupCodeException(String message) {
		super(message);
	}
}
