/*
 * Web-layer encryption contract that ties ciphertext to the current request, and the markers that
 * tag encrypted data.
 */
package gov.va.med.fw.ui.security;

import gov.va.med.fw.security.EncryptionService;
import gov.va.med.fw.security.EncryptionServiceException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

public interface UIEncryptionService extends EncryptionService {
    
    /**
     * "encry" is both the marker and the parameter name that DecryptedRequest reads for an
     * encrypted query string.
     */
    String CRYPTO_PREFIX = "encry";
    /**
     * Prefix that replaces a whole query string: "encry=" followed by its ciphertext.
     */
    String QUERY_STRING_EQUAL = CRYPTO_PREFIX + "=";
    /**
     * Prefix marking an encrypted hidden-field value, which DecryptedRequest strips before
     * decrypting.
     */
    String HIDDEN_FIELD_COLAN = CRYPTO_PREFIX + ":";
    
    String getEncryptionErrorUrl();
    
    void setEncryptionErrorUrl(String encryptionErrorUrl);
    
    String encryptQueryString(ServletRequest request, String value) throws JspException;
    
    String encryptHiddenField(ServletRequest request, String value) throws JspException;
    
    String encrypt(ServletRequest request, String clearText) throws EncryptionServiceException;

    String decrypt(ServletRequest request, String encryptText) throws EncryptionServiceException;
    
}
