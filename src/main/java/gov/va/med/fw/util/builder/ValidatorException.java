/*
 * Service exception carrying only a message, thrown by validators when an input fails their check.
 */
package gov.va.med.fw.util.builder;

import gov.va.med.fw.service.ServiceException;

/**
 * An object failed a validator's check.
 */
public class ValidatorException extends ServiceException {

	private static final long serialVersionUID = -1827389519839440553L;

	public ValidatorException(String message) {
		super(message);
	}
}
