/*
 * Keys come from getSecretKey, which reads a KeyCache and can make and store a new 128-bit AES
 * key. encrypt draws a fresh 12-byte IV on every call, and decrypt reads it back from the front of
 * the decoded bytes. The same key and text therefore give a different cipher text each time. Both
 * methods turn any failure into EncryptionServiceException.
 */
package gov.va.med.fw.security;

import gov.va.med.fw.service.AbstractComponent;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM under a key kept in a KeyCache. A cipher text is Base64 of a random IV followed by the
 * encrypted text and its tag, so a changed cipher text fails to decrypt.
 */
public class EncryptionServiceImpl extends AbstractComponent implements EncryptionService {

	/**
	 * Used both for the IV written in front of the output and for the number of leading bytes
	 * decrypt reads back as the IV.
	 */
	private static final int IV_LENGTH = 12;

	private final SecureRandom random = new SecureRandom();

	/**
	 * Only reported by this class; encrypt and decrypt run whatever its value.
	 */
	private boolean encryptionEnabled = true;

	private String defaultCharacterEncoding = "UTF-8";

	public boolean isEncryptionEnabled() {
		return encryptionEnabled;
	}

	public void setEncryptionEnabled(boolean encryptionEnabled) {
		this.encryptionEnabled = encryptionEnabled;
	}

	public String getDefaultCharacterEncoding() {
		return defaultCharacterEncoding;
	}

	public void setDefaultCharacterEncoding(String defaultCharacterEncoding) {
		this.defaultCharacterEncoding = defaultCharacterEncoding;
	}

	/**
	 * @return the cached key; a new one is made and cached when there is none and create is set
	 */
	public SecretKey getSecretKey(KeyCache cache, boolean create) throws EncryptionServiceException {
		SecretKey key = cache.getKey();
		// With create false and no cached key, the method returns null and stores nothing.
		if (key == null && create) {
			try {
				KeyGenerator generator = KeyGenerator.getInstance("AES");
				generator.init(128);
				key = generator.generateKey();
			} catch (Exception e) {
				throw new EncryptionServiceException("Cannot make a key", e);
			}
			// Cached, so later calls, including decrypt, get the same key.
			cache.setKey(key);
		}
		return key;
	}

	public String encrypt(SecretKey key, String charset, String clearText) throws EncryptionServiceException {
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			// For example, "abc" in UTF-8 is 3 bytes; GCM appends a 16-byte tag, giving 19. With
			// the 12-byte IV the output is 31 bytes, or 44 Base64 characters.
			byte[] text = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(clearText.getBytes(charset(charset)));
			byte[] out = new byte[IV_LENGTH + text.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(text, 0, out, IV_LENGTH, text.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new EncryptionServiceException("Cannot encrypt", e);
		}
	}

	public String decrypt(SecretKey key, String charset, String encryptedText) throws EncryptionServiceException {
		try {
			byte[] in = Base64.getDecoder().decode(encryptedText);
			// The first 12 bytes serve as the IV, and doFinal reads the rest, tag included. Input
			// that decodes to fewer than 12 bytes gives a negative length and fails inside the
			// try.
			return new String(cipher(Cipher.DECRYPT_MODE, key, in).doFinal(in, IV_LENGTH, in.length - IV_LENGTH), charset(charset));
		} catch (Exception e) {
			throw new EncryptionServiceException("Cannot decrypt", e);
		}
	}

	private Cipher cipher(int mode, SecretKey key, byte[] iv) throws Exception {
		// A new Cipher on every call, so no cipher state is shared between calls.
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// 128-bit tag. The spec takes only bytes 0 to 11 of the array, so decrypt can pass the
		// whole input.
		cipher.init(mode, key, new GCMParameterSpec(128, iv, 0, IV_LENGTH));
		return cipher;
	}

	private String charset(String charset) {
		// A null charset uses defaultCharacterEncoding, which is UTF-8 unless set.
		return charset != null ? charset : defaultCharacterEncoding;
	}
}
