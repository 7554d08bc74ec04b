/*
 * A ServiceException subtype, so code catching ServiceException also catches it; it carries a
 * message and the underlying cause.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.fw.service.ServiceException;

/**
 * The patient record at a proxy preferred facility could not be created.
 */
public class AddProxyPreferredFacilityException extends ServiceException {

	private static final long serialVersionUID = -1046328729174306582L;

	public AddProxyPreferredFacilityException(String message, Throwable cause) {
		super(message, cause);
	}
}
