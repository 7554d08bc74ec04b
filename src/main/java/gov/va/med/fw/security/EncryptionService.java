/*
 * Reports whether encryption is on and which charset text uses by default.
 */
package gov.va.med.fw.security;

/**
 * Encrypts and decrypts texts; can be switched off.
 */
public interface EncryptionService {

	public boolean isEncryptionEnabled();

	public String getDefaultCharacterEncoding();
}
