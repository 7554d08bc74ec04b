/*
 * Hashes with Acegi's MessageDigestPasswordEncoder and no salt, so equal passwords always give
 * equal stored forms; null passes through as null.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import org.acegisecurity.providers.encoding.MessageDigestPasswordEncoder;

/**
 * Stores passwords as the hex digest (algorithm, default SHA-256) of their clear text.
 */
public class PasswordEncryptionServiceImpl extends AbstractComponent implements PasswordEncryptionService {

	private String algorithm = "SHA-256";

	public String encryptPassword(String clearText) throws ServiceException {
		if (clearText == null)
			return null;
		try {
			// A new encoder on every call picks up a changed algorithm; an unknown algorithm name
			// surfaces as the IllegalArgumentException caught below.
			return new MessageDigestPasswordEncoder(algorithm).encodePassword(clearText, null);
		} catch (IllegalArgumentException e) {
			throw new ServiceException("Unknown digest algorithm " + algorithm, e);
		}
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
}
