/*
 * EncryptionServiceImpl.getSecretKey treats a null getKey as "no key yet" and may store a new key
 * with setKey.
 */
package gov.va.med.fw.security;

import javax.crypto.SecretKey;

/**
 * Holds the secret key of an encryption service (for a web request: in its session).
 */
public interface KeyCache {

	public SecretKey getKey();

	public void setKey(SecretKey key);
}
