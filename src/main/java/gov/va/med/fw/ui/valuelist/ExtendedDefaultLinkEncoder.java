package gov.va.med.fw.ui.valuelist;

import gov.va.med.fw.util.InvalidConfigurationException;

import java.util.Map;

import javax.servlet.jsp.PageContext;

import net.mlw.vlh.web.tag.support.DefaultLinkEncoder;

/**
 * This is a link encoder for the ValueListTag which is used to add a new attribute to the <CODE>Map</CODE>
 * @see net.mlw.vlh.web.tag.support.DefaultLinkEncoder
 */
public class ExtendedDefaultLinkEncoder extends DefaultLinkEncoder {

    /**
     * <CODE>Map</CODE> attribute mapping methods to actions.
     */
    private Map methodActionMap;
    
    /**
     * Value list request parameter key that is stored in the <CODE>Map</CODE> by this class.
     */
    public static final String CALLER_KEY = "callerKey";

    /*
     * (non-Javadoc)
     * @see net.mlw.vlh.web.tag.support.DefaultLinkEncoder#encode(javax.servlet.jsp.PageContext, java.util.Map)
     */
    @Override
    public String encode (PageContext pageContext, Map parameters) {
        
        // Get the calling method from the stack trace using a Throwable
        Throwable throwable = new Throwable();
        // Frames run from this method outward to its callers, so the nearest mapped caller is the
        // one chosen.
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        
        // Look through the stack trace to find the method to map.
        for (int i = 0; i < stackTraceElements.length; i++) {
            
            // Get stack trace elements
            StackTraceElement stackTraceElement = stackTraceElements[i];
            // Map keys must be "fully.qualified.Class.method" with no parameter types, so
            // overloads share one entry.
            String caller = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
            
            // If the <CODE>Map</CODE> of methods to action keys has the caller's
            // fully qualified method name, store its action under CALLER_KEY.
            if(methodActionMap.containsKey(caller)) {
                // Only the first match is stored; when none matches, CALLER_KEY is left as it was
                // in the parameters.
                parameters.put(CALLER_KEY, methodActionMap.get(caller));
                break;
            }
        }
        
        // The caller's parameter map has been changed in place before encoding.
        return super.encode(pageContext, parameters);
    }
    
    /**
     * Checks that the methodActionMap has been set.
     */
    public void afterPropertiesSet() throws InvalidConfigurationException {
        // encode reads the map without a null check, so it must be set before any link is encoded.
        if (methodActionMap == null) {
            throw new InvalidConfigurationException("The methodActionMap must be set.");
        }
    }
    
    /**
     * @param map the methodActionMap to set
     */
    public void setMethodActionMap(Map map) {
        methodActionMap = map;
    }
    
    /**
     * @return the methodActionMap
     */
    public Map getMethodActionMap() {
        return methodActionMap;
    }
}
