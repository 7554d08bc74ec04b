/*
 * Wraps an HTTP request so that later code sees decrypted parameters and query string. The plain
 * constructor only captures the container's query string and parameter map. The decrypting
 * constructor runs only when encryption is on and the session holds a key. It decrypts every
 * "encry:"-prefixed parameter value, then decrypts the "encry" parameter into a clear query string
 * whose pairs are merged into the same map. The map is then frozen as unmodifiable, and every
 * getParameter override reads from it. The session key is read and written under
 * SESSION_SECRET_KEY.
 */
package gov.va.med.fw.ui.filter;

import gov.va.med.fw.security.EncryptionServiceException;
import gov.va.med.fw.security.KeyCache;
import gov.va.med.fw.ui.security.UIEncryptionService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecryptedRequest extends HttpServletRequestWrapper implements KeyCache {

    /**
     * Session attribute holding the SecretKey; when it is absent, the decrypting constructor
     * leaves parameters as the container supplied them.
     */
    public static final String SESSION_SECRET_KEY = "SESSION_SECRET_KEY";
    
    /**
     * Holds the container's query string unless an "encry" parameter was decrypted, in which case
     * it holds the URL-decoded clear text.
     */
    protected String queryString;
    protected Map parameterMap;
    protected Log logger = LogFactory.getLog(getClass());
    
    public DecryptedRequest(HttpServletRequest request) {
        super(request);
        queryString = super.getQueryString();
        parameterMap = super.getParameterMap();
    }
    
    public DecryptedRequest(HttpServletRequest request, UIEncryptionService encryptionService) throws EncryptionServiceException {
        super(request);
        
        queryString = request.getQueryString();
        parameterMap = super.getParameterMap();
        
        if (encryptionService != null && encryptionService.isEncryptionEnabled() && getKey() != null) {
            // The raw request is not a KeyCache, so this plain wrapper stands in for it and lets
            // the encryption service reach the session key through getKey.
            DecryptedRequest tmpRequest = new DecryptedRequest(request);
            
            parameterMap = decryptHiddenFields(tmpRequest, encryptionService);
            
            // Read from the raw request, so this is the still-encrypted value of the "encry"
            // parameter.
            String encryptedQueryString = request.getParameter("encry");
            if (StringUtils.isNotEmpty(encryptedQueryString)) {
                // The returned map is ignored; the pairs are added in place to the Hashtable built
                // by decryptHiddenFields, and the call also sets this object's queryString.
                decryptQueryString(tmpRequest, encryptedQueryString, parameterMap, encryptionService);
            }
        }
        
        // Guarantees parameterMap is never null after this constructor, even when decryption was
        // skipped and the container gave no map.
        if (parameterMap == null) {
            parameterMap = new Hashtable();
        }
        parameterMap = Collections.unmodifiableMap(parameterMap);
    }

    public SecretKey getKey() {
        // Passing true creates a session if needed, so calling getKey from the constructor can
        // start a session.
        HttpSession session = getSession(true);
        return (SecretKey) session.getAttribute(SESSION_SECRET_KEY);
    }

    public void setKey(SecretKey key) {
        HttpSession session = getSession(true);
        session.setAttribute(SESSION_SECRET_KEY, key);
    }

    public String getQueryString() {
        return queryString;
    }

    /**
     * Returns the first value only; a missing name, an empty array or any exception while reading
     * the map yields null.
     */
    public String getParameter(String name) {

        String value = null;
        try {
            String[] values = (String[]) getParameterMap().get(name);
            if (values != null) {
                value = values[0];
            }
        } catch (Exception ignore) {
            value = null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public Enumeration getParameterNames() {
        Map map = getParameterMap();
        if(map == null) {
            return null;
        } else if (map instanceof Hashtable) {
            return ((Hashtable)map).keys();
        } else {
            return Collections.enumeration(map.keySet());
        }
    }

    public String[] getParameterValues(String name) {
        try {
            return (String[]) getParameterMap().get(name);
        } catch (Exception ignore) {
        }
        return null;
    }

    public Map getParameterMap() {
        return parameterMap;
    }
    
    @SuppressWarnings("unchecked")
    private Map decryptHiddenFields(HttpServletRequest request,
            UIEncryptionService encryptionService) throws EncryptionServiceException {

        Map paramMap = request.getParameterMap();
        Map tmpMap = new Hashtable();

        if (paramMap != null || !paramMap.isEmpty()) {
            Iterator iter = paramMap.keySet().iterator();
            while (iter.hasNext()) {
                String name = (String) iter.next();
                String[] values = (String[]) paramMap.get(name);

                if (values != null) {
                    for (int i = 0; i < values.length; i++) {
                        String value = values[i];
                        // A value such as "encry:ABC" is replaced by the decryption of "ABC";
                        // values without the prefix are kept unchanged.
                        if (StringUtils.isNotEmpty(value) && value.startsWith(UIEncryptionService.HIDDEN_FIELD_COLAN)) {
                            value = encryptionService.decrypt(request, StringUtils.substringAfter(value, UIEncryptionService.HIDDEN_FIELD_COLAN));
                            values[i] = value;
                        }
                    }
                }

                // Every name is copied, including those with no encrypted values, so the returned
                // map holds all of the request's parameters.
                tmpMap.put(name, values);
            }
        }

        return tmpMap;

    }

    private Map decryptQueryString(HttpServletRequest request,
            String encryptedQS, Map paramMap,
            UIEncryptionService encryptionService)
            throws EncryptionServiceException {

        if (paramMap == null) {
            paramMap = new Hashtable();
        }

        String decryptedQueryString = encryptionService.decrypt(request,
                encryptedQS);
        // An empty result is treated as a failure, so the filter routes the request to its error
        // page.
        if (StringUtils.isEmpty(decryptedQueryString)) {
            throw new EncryptionServiceException(
                    "decrypted query string is null.");
        }

        try {
            // Falls back to the service's default encoding when the request declares none.
            String characterEncoding = request.getCharacterEncoding();
            if (StringUtils.isEmpty(characterEncoding)) {
                characterEncoding = encryptionService
                        .getDefaultCharacterEncoding();
            }
            // This assigns the field of the object being constructed, not of the request passed
            // in.
            queryString = URLDecoder.decode(decryptedQueryString,
                    characterEncoding);
        } catch (UnsupportedEncodingException ex) {
            throw new EncryptionServiceException("unsupported encoding error.",
                    ex);
        }

        if (StringUtils.isEmpty(queryString)) {
            return paramMap;
        }

        String value = null;
        for (Iterator iter = getTokens(queryString).iterator(); iter.hasNext();) {

            String pair = (String) iter.next();

            int pos = pair.indexOf('=');

            // A pair with no '=' stops decryption with IllegalArgumentException rather than
            // EncryptionServiceException.
            if (pos == -1) {
                throw new IllegalArgumentException("Invalid query string");
            }

            String key = pair.substring(0, pos);
            value = pair.substring(pos + 1, pair.length());

            String[] valArray = null;
            // Example: if the map already holds id=["5"] and the query has id=7, the entry becomes
            // ["5","7"], with the query value last.
            if (paramMap.containsKey(key)) {
                final String[] oldVals = (String[]) paramMap.get(key);
                valArray = new String[oldVals.length + 1];
                for (int i = 0; i < oldVals.length; i++) {
                    valArray[i] = oldVals[i];
                }
                valArray[oldVals.length] = value;
            } else {
                valArray = new String[1];
                valArray[0] = value;
            }
            paramMap.put(key, valArray);
        }

        return paramMap;

    }

    /**
     * Splits on '&' but rejoins any token lacking '=' onto the previous pair, so "a=1&b=x&y&c=2"
     * yields ["a=1","b=x&y","c=2"]; a leading token without '=' is kept alone.
     */
    private static List getTokens(final String queryString) {
        final List list = new ArrayList();
        final String[] tokens = queryString.split("&");

        for (int i = 0; i < tokens.length; i++) {
            final String pair = tokens[i];
            if (!list.isEmpty() && !StringUtils.contains(pair, '=')) {
                final int lastElementIndex = list.size() - 1;
                final String previousPair = (String) list
                        .get(lastElementIndex);
                list.set(lastElementIndex, previousPair + '&' + pair);
            } else {
                list.add(pair);
            }
        }
        return list;
    }

}
