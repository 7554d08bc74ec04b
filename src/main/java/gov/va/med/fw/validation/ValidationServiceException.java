/*
 * Service exception that may carry the ValidationMessages explaining why a validation failed.
 */
package gov.va.med.fw.validation;

import gov.va.med.fw.service.ServiceException;

/**
 * Raised when a validation fails; carries the validation messages that tell why.
 */
public class ValidationServiceException extends ServiceException {

	private static final long serialVersionUID = -6012455379165426839L;

	private ValidationMessages validationMessages;

	/**
	 * This constructor leaves validationMessages null, so callers of getValidationMessages must
	 * allow for null.
	 */
	public ValidationServiceException(String message) {
		super(message);
	}

	public ValidationServiceException(ValidationMessages validationMessages) {
		// The exception text is always the same here. The details live only in the messages.
		super("Validation failed");
		this.validationMessages = validationMessages;
	}

	public ValidationMessages getValidationMessages() {
		return validationMessages;
	}
}
