package gov.va.med.fw.conversion;

import gov.va.med.fw.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class provides a way to dynamically copy/convert values 
 * from source bean to destination bean using the inputs from
 * the mapping file.
 *
 */
public class BeanConverter { 
	protected static transient Log log = LogFactory.getLog(BeanConverter.class);

    protected static Map propertyDescriptorCache = new HashMap();
    
    static {
    	// The shared BeanUtilsBean instance is replaced once, when the class loads. The Date
    	// converter registered below therefore applies to every BeanUtils call that uses that
    	// instance, not just to this class.
    	BeanUtilsBean.setInstance(
                new BeanUtilsBean(new org.apache.commons.beanutils.ConvertUtilsBean(),
                                  new org.apache.commons.beanutils.PropertyUtilsBean()
                                 )
            );

        org.apache.commons.beanutils.ConvertUtilsBean convertUtils = BeanUtilsBean.getInstance().getConvertUtils();

        // Registered for java.util.Date, so the BeanUtils.copyProperty call in convertBean uses it
        // whenever a target property is a Date.
        DateConverter converter = new DateConverter(null);
        convertUtils.register(converter, Date.class);
    }
    
    /**
     * Helper method to convert the properties from the origin class 
     * to the associated properties of the destination class.
     * 
     * @param request incoming request object
     * @exception ConversionException
     */
    public static void convertBean(ConversionRequest request) throws ConversionException {
        // The validation ConversionExceptions thrown inside this block are also caught and wrapped
        // below. Callers always get the generic message, with the specific exception as its cause.
        try {
            
            Object source = request.getSource();
            Object target = request.getTarget();
            Map sourceProp = request.getSourceProperties();
            Map targetProp = request.getTargetProperties();

            if(source == null) {
                throw new ConversionException("Source bean is null");
            }
            
            if(target == null) {
                throw new ConversionException("Target bean is null");
            }

            if(sourceProp == null || sourceProp.isEmpty()) {
                throw new ConversionException("Source property map is null or empty");
            }
            
            if(targetProp == null || targetProp.isEmpty()) {
                throw new ConversionException("Target property map is null or empty");
            }
            
            String key = null;
            String sourceKey = null;
            String targetKey = null;
            Object sourceValue = null;
            
            PropertyUtilsBean propUtils = BeanUtilsBean.getInstance().getPropertyUtils();

            // Iteration is driven by the source map's keys, so entries that exist only in the
            // target map are never used. An entry is converted only when both mapped names pass
            // isNotEmpty.
            for (Iterator iter = sourceProp.keySet().iterator(); iter.hasNext();) {
                
                key = (String) iter.next();
                sourceKey = (String)sourceProp.get(key);
                targetKey = (String)targetProp.get(key);
                
                if(StringUtils.isNotEmpty(sourceKey) && StringUtils.isNotEmpty(targetKey)) {

		            // A source name with no property descriptor is skipped silently rather than
		            // failing the conversion.
		            PropertyDescriptor propDesc = propUtils.getPropertyDescriptor(source, sourceKey);

		            if( propDesc != null ) {
                        // This only logs a warning; the copy below still runs with the bracketed
                        // key.
                        if(StringUtils.contains(targetKey, "[") || StringUtils.contains(targetKey, "]")) {
                            log.warn("Not supported! - ignoring the individual array element conversion");
                        }
                        
		                sourceValue = propUtils.getNestedProperty(source, sourceKey);

                        // Null source values are skipped. They never overwrite an existing target
                        // value, and no intermediate objects are created for them.
                        if(sourceValue == null) {
                            continue;
                        }
		                
		                log.trace("Converting source value = " + sourceValue);
		                log.trace("Converting target key   = " + targetKey);

                        // For a dotted target key, the missing intermediate objects are created
                        // first, so copyProperty has an object at each level to set into.
                        if(StringUtils.contains(targetKey, ".")) {
                            createNestedObject(target, targetKey, sourceValue);
                        }
		                
		                // Type conversion happens here, through the converters registered on the
		                // shared instance, including the Date converter.
		                BeanUtils.copyProperty(target, targetKey, sourceValue);
		            }

                }
            }
            
        } catch(Exception ex) {
             throw new ConversionException("Error occured while converting/copying source bean to target bean", ex);
        }
    } 
    
    /**
     * Walks the dotted target key and instantiates any missing intermediate
     * objects so the final property can be set.
     */
    private static void createNestedObject(Object target, String nestedKey, Object incomingValue) throws Exception {
        // Only the segments before the final one are created. For "address.city" with a null
        // address, an instance of the address property's declared type is created and set before
        // the walk moves on to "city", which copyProperty sets.
        String nestedProperty = null;
        StringTokenizer tokens = null;
        PropertyDescriptor prop = null;
        Class nestedClass = null;
        Object nestedObject = null;
        
        tokens = new StringTokenizer(nestedKey,".");
        
        PropertyUtilsBean propUtils = BeanUtilsBean.getInstance().getPropertyUtils();
        
        while(tokens.hasMoreTokens()) {
            
            nestedProperty = tokens.nextToken();
            log.trace("Nested property: " + nestedProperty);

            try {
                // A getter that throws is treated the same as one that returns null, so the
                // segment can still be created.
                nestedObject = propUtils.getProperty(target, nestedProperty);
                if(nestedObject != null) {
                    target = nestedObject;
                    log.trace("Nested object is already set. Class name - " + nestedObject.getClass().getName());
                    continue;
                }
            } catch(Exception e) {
                nestedObject = null;
            } 

            prop = propUtils.getPropertyDescriptor(target, nestedProperty);
            
            //if property is an array ignore and exit the nested logic
            if(prop != null && prop.getPropertyType().isArray()) {
                break;
            }
            
            // if there is incoming value only
            if(nestedObject == null &&  prop != null && !isEmpty(incomingValue) && tokens.hasMoreTokens()) {
                nestedClass = prop.getPropertyType();
                // The declared property type needs an accessible no-arg constructor; interface and
                // abstract types fail in createObject.
                nestedObject = createObject(nestedClass);
                
                executeMethod(prop.getWriteMethod(), target, nestedObject);
            }
            
            target = nestedObject;
        }
    }

    /** 
     * This is a simple class instantiation method which requires 
     * a default constructor. 
     * 
     * @param clazz The class to instantiate
     * @return Object an instance of the class passed in
     */
    public static Object createObject(Class clazz) {
        try {
            // Checked reflection failures become RuntimeExceptions, so callers do not have to
            // declare them.
            return clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to instantiate class " + (clazz == null ? "null" : clazz.getName()), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to access class " + (clazz == null ? "null" : clazz.getName()), e);
        }
    }    
    
    public static Object createObject(String className) throws ClassNotFoundException {
        // Loads and initializes the class by name, then instantiates it the same way as the Class
        // overload.
        Class clazz = Class.forName(className);
        return createObject(clazz);
    }
    
    private static void executeMethod(Method setMethod, Object dest, Object nestedObject) throws Exception {
        Object[] args = new Object[1];
        args[0] = nestedObject;

        setMethod.invoke(dest, args);
    }
    
    private static boolean isEmpty(Object val) {
        // Null counts as empty. Any other value is judged by its toString(), so a value whose
        // string form is empty also counts as empty.
        return val != null ? StringUtils.isEmpty(val.toString()) : true;
    }
}
