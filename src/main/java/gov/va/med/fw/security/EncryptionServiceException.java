/*
 * Thrown by EncryptionServiceImpl when it cannot make a key, encrypt or decrypt, with the
 * underlying exception as cause.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

/**
 * A text could not be encrypted or decrypted.
 */
public class EncryptionServiceException extends ServiceException {

	private static final long serialVersionUID = -3946220513857624530L;

	public EncryptionServiceException(String message) {
		super(message);
	}

	public EncryptionServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
