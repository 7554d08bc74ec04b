/*
 * Has a single method that maps clear text to the stored form; nothing here maps it back.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

/**
 * Turns a clear text password into the form it is stored in.
 */
public interface PasswordEncryptionService {

	public String encryptPassword(String clearText) throws ServiceException;
}
