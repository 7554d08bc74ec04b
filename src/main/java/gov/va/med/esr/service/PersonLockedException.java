/*
 * Service exception with no state of its own, raised when a person cannot be processed because
 * another update holds it.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * The person is locked by another update and cannot be processed now.
 */
public class PersonLockedException extends ServiceException {

	private static final long serialVersionUID = 2218394657120973410L;
}
