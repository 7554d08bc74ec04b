/*
 * Adds the web-layer encryption format on top of EncryptionServiceImpl. Query strings are
 * encrypted as a whole under an "encry=" parameter, and hidden fields get an "encry:" prefix.
 * Ciphertext is made URL-friendly by mapping '+' to '-' and '=' to '_'. The key comes from the
 * request when it is a KeyCache, such as DecryptedRequest. Without one, encrypt and decrypt return
 * their input unchanged.
 */
package gov.va.med.fw.ui.security;

import gov.va.med.fw.security.EncryptionServiceException;
import gov.va.med.fw.security.EncryptionServiceImpl;
import gov.va.med.fw.security.KeyCache;
import gov.va.med.fw.util.StringUtils;

import javax.crypto.SecretKey;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

public class UIEncryptionServiceImpl extends EncryptionServiceImpl implements UIEncryptionService {

    private static final char PLUS_SIGN = '+';
    private static final char MINUS_SIGN = '-';
    private static final char EQUAL_SIGN = '=';
    private static final char UNDERSCORE_SIGN = '_';
    
    protected String encryptionErrorUrl;
    
    public String getEncryptionErrorUrl() {
        return encryptionErrorUrl;
    }

    public void setEncryptionErrorUrl(String pEncryptionErrorUrl) {
        encryptionErrorUrl = pEncryptionErrorUrl;
    }
        
    public String encryptQueryString(ServletRequest request, String value) throws JspException {
        
        // With encryption disabled, URLs are emitted as given, matching DecryptionFilter passing
        // requests through.
        if (!isEncryptionEnabled()) {
            return value;
        }
        
        String url = value;
        
        try {

            int indexOfQuestion = value.indexOf("?");

            // Requires '?' after at least one character; "page.do?id=5" becomes
            // "page.do?encry=<cipher>", while a value with no '?' or starting with '?' is returned
            // unchanged.
            if (indexOfQuestion > 0) {
                String uri = value.substring(0, indexOfQuestion + 1);

                String qs = value.substring(indexOfQuestion + 1);
                // The query is passed through StringUtils.replaceHtmlEntities before encryption,
                // so the decrypted query matches this text, not the raw markup.
                qs = StringUtils.replaceHtmlEntities(qs);

                String encryptedQs = encrypt(request, qs);

                url = uri + QUERY_STRING_EQUAL + encryptedQs;

            }

            return url;

        } catch (EncryptionServiceException ex) {
            throw new JspException(ex);
        }
        
    }
    
    public String encryptHiddenField(ServletRequest request, String value) throws JspException {
        
        if (!isEncryptionEnabled()) {
            return value;
        }
        
        String encryptedFieldValue = value;

        try {

            // Null or empty values are returned as is, with no prefix, so DecryptedRequest leaves
            // them alone.
            if (value != null && value.length() > 0) {
                String encryptedValue = encrypt(request, value);
                encryptedFieldValue = HIDDEN_FIELD_COLAN + encryptedValue;
            }

            return encryptedFieldValue;

        } catch (EncryptionServiceException ex) {
            throw new JspException(ex);
        }
    }
    
    
    public String encrypt(ServletRequest request, String clearText)
            throws EncryptionServiceException {
        String encryptedText = clearText;
        
        if (request instanceof KeyCache) {
            // The key is requested with true here and with false in decrypt.
            SecretKey key = getSecretKey((KeyCache)request, true);
            if (key != null) {
                encryptedText = super.encrypt(key, request.getCharacterEncoding(), clearText);
                // Removes '+' and '=' from the ciphertext, since these characters carry meaning in
                // URL-encoded query strings; decrypt reverses the swap.
                encryptedText = encryptedText.replace(PLUS_SIGN, MINUS_SIGN).replace(EQUAL_SIGN, UNDERSCORE_SIGN);
            }
        }
        
        return encryptedText;
    }
    
    public String decrypt(ServletRequest request, String encryptedText)
            throws EncryptionServiceException {
        String clearText = encryptedText;

        if (request instanceof KeyCache) {
            SecretKey key = getSecretKey((KeyCache) request, false);
            if (key != null) {
                // Undoes the swap from encrypt before handing the text to the base decryption,
                // using the request's declared character encoding.
                String encrypted = encryptedText.replace(MINUS_SIGN, PLUS_SIGN).replace(UNDERSCORE_SIGN, EQUAL_SIGN);
                clearText = super.decrypt(key, request.getCharacterEncoding(), encrypted);
            }
        }

        return clearText;
    }
    
}
