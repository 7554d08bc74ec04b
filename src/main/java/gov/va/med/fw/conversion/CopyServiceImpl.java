package gov.va.med.fw.conversion;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.Reflector;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.apache.commons.lang.Validate;

/**
 * Copies entities using per-class configuration. Every map is keyed by fully qualified class name.
 * Simple properties are copied by reference; only the properties listed in complexPropertyMap are
 * copied deep.
 */
public class CopyServiceImpl extends AbstractComponent implements CopyService {
    
    private List commonExcludePropertyList;
    private Map includePropertyMap;
    private Map excludePropertyMap;
    /** This property map holds key = className, value = list of property names. **/
    private Map complexPropertyMap;
    /** This map holds key = actual classname, value = method name alias.  **/
    private Map classNameAliasMap;
    
    /**
     * 
     * @see gov.va.med.fw.conversion.CopyService#copy(gov.va.med.fw.model.AbstractEntity, gov.va.med.fw.model.AbstractEntity)
     **/
    public void copy(AbstractEntity source, AbstractEntity target) throws CopyServiceException {
        Validate.notNull(source, "Source object must not be null");
        Validate.notNull(target, "Target object must not be null");
        // A new PropertyUtilsBean is created for each call, so its descriptor cache lives only for
        // this copy.
        PropertyUtilsBean propUtils = new PropertyUtilsBean();
        copy(source, target, propUtils);
    }
    
    public AbstractEntity getCopy(AbstractEntity source) throws CopyServiceException {
        Validate.notNull(source, "Source object must not be null");
        // Lookup entities are returned as the same instance, not duplicated.
        if (AbstractLookup.class.isAssignableFrom(source.getClass())) {
            return source; //don't copy lookups
        }
       
        PropertyUtilsBean propUtils = new PropertyUtilsBean();
        return (AbstractEntity) getCopy(source, propUtils);	
    }

    /**
     * Recursive copy method.
     * 
     * @param source
     * @param propUtils
     * @return
     * @throws CopyServiceException
     */
    protected Object getCopy(Object source, PropertyUtilsBean propUtils) throws CopyServiceException {
        // A null source gives a null copy, so null nested values stay null.
        if (source == null) return null;
        Object target = null;
        
        try {
            // The runtime class needs an accessible no-arg constructor. Any failure, including a
            // CopyServiceException from copy, is rewrapped below with the same "new instance"
            // message.
            target = source.getClass().newInstance();
            copy(source, target, propUtils);
            
            //Get the complex property list from map. If a black list is needed, 
            //create a black list map instead.
            List complexProperties = getComplexPropertyList(target.getClass().getName());
            copyComplexProperties(source, target, complexProperties, propUtils);
            
        } catch (Exception e) {
            throw new CopyServiceException("Could not create a new instance", e);
        }
        
        return target;
    }

    /**
     * Copy complex properties recursively like Maps, List, or Set. The source 
     * property can be Map, list, or any complex object. 
     * 
     * @param source
     * @param target
     * @param properties
     * @param propUtils
     * @throws Exception
     */
    protected void copyComplexProperties(Object source, Object target, List properties, PropertyUtilsBean propUtils)
    throws Exception {
        if (properties == null || properties.size() == 0 ) return;

        for (int i=0; i<properties.size(); i++) {
            String propName = (String)properties.get(i);
            Object propValue = null;

            try {
                // Complex property names are read with getSimpleProperty, so they must be plain
                // names with no dots or indexes.
                propValue = propUtils.getSimpleProperty(source, propName);
            } catch (Exception e) {
                // The original exception is not attached as the cause.
                throw new CopyServiceException("getSimpleProperty failed class: " + source.getClass().getName()
                        + " property: " + propName);
            }

            if (propValue != null) {
                // Dispatch is on the runtime type of the value, not on the declared property type.
                Class propType = propValue.getClass();
                if (Map.class.isAssignableFrom(propType)) {
                    Map map = (Map) propValue;

                    for (Iterator j = map.keySet().iterator(); j.hasNext();) {
                        Object itemKey = j.next();
                        Object itemValue = map.get(itemKey);
                        // Null map values are skipped. Keys are passed through unchanged; only the
                        // values are copied.
                        if (itemValue == null) continue;
                        
                        Object itemCopy = getCopy(itemValue, propUtils);
                        //Invoke the add method to add the itemCopy to target map.
                        String addMethod = getAddMethodName(itemCopy);
                        Object[] values = { itemKey, itemCopy };
                        executeMethod(target, addMethod, values);
                    }
                } else if (Collection.class.isAssignableFrom(propType)) {
                    for (Iterator j = ((Collection) propValue).iterator(); j.hasNext();) {
                        Object item = j.next();
                        Object itemCopy = getCopy(item, propUtils);
                        // The original and its copy share a class, so the method name is the same
                        // whichever one is used.
                        String addMethod = getAddMethodName(item);
                        executeMethod(target, addMethod, new Object[] { itemCopy });
                    }

                } else { //not a Map or a Colleciton. Must be a complex object.
                    // Any other object is copied deep and set, replacing whatever value copy() may
                    // already have placed there.
                    Object propCopy = getCopy(propValue, propUtils);
                    propUtils.setSimpleProperty(target, propName, propCopy);
                }

            } //if (propValue != null)

        }
    }
    

    
    /**
     * Main copy method that copies simple properties from source to target. If the  
     * source object has complex properties like Map, Set, list, or any complex objects, 
     * then list those properties in xml mapping file to copy.
     *   
     * @param source
     * @param target
     * @throws CopyServiceException
     */
    protected void copy(Object source, Object target, PropertyUtilsBean propUtils) throws CopyServiceException {
    try {
        
        // Configuration lookups use the source's class name.
        List includePropertyList = getIncludePropertyList(source.getClass().getName());
        List excludePropertyList = getExcludePropertyList(source.getClass().getName());
        // A class may have an include list or an exclude list, never both.
        if (includePropertyList!=null && !includePropertyList.isEmpty() && 
            excludePropertyList!=null && !excludePropertyList.isEmpty()) {
            throw new CopyServiceException("Both include and exclude properties must not be specified.");
        }
        
        if (includePropertyList!=null && !includePropertyList.isEmpty()) {
			// The include path reads names from the source directly and does not apply
			// commonExcludePropertyList.
			copyIncludes(source, target, includePropertyList, propUtils);

        } else {
            
            // describe() returns every readable property. Entries with no setter on the target,
            // such as "class", are skipped in setSimpleProperty.
            Map sourcePropertyMap = getReadableProperties(source, propUtils); 
            
            if (excludePropertyList!=null && !excludePropertyList.isEmpty()) {
                copyExcludes(sourcePropertyMap, target, excludePropertyList, propUtils);
                
            } else {
                copyAll(sourcePropertyMap, target, propUtils);
            }
        
        }
        
    } catch (CopyServiceException copyEx) {
        // Rethrown unchanged so the message is not wrapped a second time.
        throw copyEx;
        
    } catch (Exception ex) {
         throw new CopyServiceException("Error while copying the properties.", ex);
    }
    }
    
		public List getCommonExcludePropertyList() {
		    // When nothing is configured, a fresh empty list is returned each time, so adding to
		    // it has no lasting effect.
		    return commonExcludePropertyList != null ? commonExcludePropertyList: new ArrayList();
		}
		
		public void setCommonExcludePropertyList(List commonExcludePropertyList) {
		    // Passing null stores an empty list, so the getter never returns null after this
		    // setter is called.
		    if (commonExcludePropertyList == null) {
		        commonExcludePropertyList = new ArrayList();
		    }
		    this.commonExcludePropertyList = commonExcludePropertyList;
		}
		
        /**
         * Exclude property map with key = className, value = list of property names.
         * 
         * @param excludePropertyMap
         */
		public void setExcludePropertyMap(Map excludePropertyMap) {
			this.excludePropertyMap = excludePropertyMap;
		}

		/**
		 * Include property map with key = className, value = list of property names.
		 *  
		 * @param includePropertyMap
		 */
		public void setIncludePropertyMap(Map includePropertyMap) {
			this.includePropertyMap = includePropertyMap;
		}
		
		/**
		 * Returns exclude list for the specified className.
		 * @param className
		 * @return
		 */
		public List getExcludePropertyList(String className) {
		    // Returns null when no map is configured or the class has no entry.
		    List exList = excludePropertyMap != null ? (List)excludePropertyMap.get(className) : null;
		    return exList;
		}

		/**
		 * Returns include list for the specified className.
		 * @param className
		 * @return
		 */
		public List getIncludePropertyList(String className) {
		    return includePropertyMap != null ? (List)includePropertyMap.get(className) : null; 
		}
		
		/**
		 * Returns complex property list for the specified className.
		 * @param className
		 * @return
		 */
		public List getComplexPropertyList(String className) {
			return complexPropertyMap != null ? (List)complexPropertyMap.get(className) : null;
		}
		
		/**
		 * key = class name, value = list of complex properties to copy deep. 
		 * 
		 * @param complexPropertyMap
		 */
		public void setComplexPropertyMap(Map complexPropertyMap) {
			this.complexPropertyMap = complexPropertyMap;
		}
		
		
		/**
		 * Copies simple include properties.
		 *  
		 * @param sourcePropertyMap
		 * @param target
		 * @param includePropertyList
		 * @param propUtils
		 * @throws Exception
		 */
		protected void copyIncludes(Map sourcePropertyMap, Object target, List includePropertyList, PropertyUtilsBean propUtils)
		throws Exception{
		    Iterator iter = includePropertyList.iterator();

		    while (iter.hasNext()) {
		        String key = (String) iter.next();
		        // A key that is absent from the source map sets the target property to null.
		        setSimpleProperty(target, key, sourcePropertyMap.get(key), propUtils);
		    }

		}
		
		/**
		 * Copies nested include properties.
		 *  
		 * @param source
		 * @param target
		 * @param includePropertyList
		 * @param propUtils
		 * @throws Exception
		 */
		protected void copyIncludes(Object source, Object target, List includePropertyList, PropertyUtilsBean propUtils)
		throws Exception{
		    Iterator iter = includePropertyList.iterator();

		    while (iter.hasNext()) {
		        String key = (String) iter.next();
		        // Names may be read as nested paths from the source, but setSimpleProperty rejects
		        // dotted names that are writable on the target.
		        setSimpleProperty(target, key, propUtils.getNestedProperty(source, key), propUtils);
		    }

		}
		
		/**
		 * Copies everything except the exclude properties.
		 *  
		 * @param sourcePropertyMap
		 * @param target
		 * @param excludePropertyList
		 * @param propUtils
		 * @throws Exception
		 */
		protected void copyExcludes(Map sourcePropertyMap, Object target, List excludePropertyList, PropertyUtilsBean propUtils)
		throws Exception{
		    String key = null;
		    Iterator iter = sourcePropertyMap.keySet().iterator();
		    
		    while (iter.hasNext()) {
		        key = (String) iter.next();
		        // A property is skipped if it appears in either the class's exclude list or the
		        // common exclude list.
		        if (!excludePropertyList.contains(key) && 
		            !getCommonExcludePropertyList().contains(key)) {
		            setSimpleProperty(target, key, sourcePropertyMap.get(key), propUtils);
		        }
		    }
		    
		}
		
		/**
		 * Copies all simple properties from source to target object except common copy exclude list.
		 * 
		 * @param sourcePropertyMap
		 * @param target
		 * @param propUtils
		 * @throws Exception
		 */
		protected void copyAll(Map sourcePropertyMap, Object target, PropertyUtilsBean propUtils)
		throws Exception {
		    String key = null;
		    Iterator iter = sourcePropertyMap.keySet().iterator();

		    while (iter.hasNext()) {
		        key = (String) iter.next();
		        if (!getCommonExcludePropertyList().contains(key)) {
		            setSimpleProperty(target, key, sourcePropertyMap.get(key), propUtils);
		        }
		    }

		}
		
		
		/**
		 * Retrieves key = property name, value = property value for the specified object.
		 * 
		 * @param source
		 * @param propUtils
		 * @return
		 * @throws CopyServiceException
		 */
		private Map getReadableProperties(Object source, PropertyUtilsBean propUtils)
		throws CopyServiceException {
		    
		    Map map = null;
		    try {
		        map = propUtils.describe(source);
		        
		    } catch (Exception ex) {
		        throw new CopyServiceException("Error while extracting the source properties.", ex);
		    }
		    
		    return map;
		}

		
	    /**
         * Sets the value of a simple (scalar) Java property to the specified value.
         *  
         * @param bean
         * @param name
         * @param value
         * @param propUtils
         * @throws IllegalAccessException
         * @throws InvocationTargetException
         * @throws NoSuchMethodException
         */
	    private void setSimpleProperty(Object bean, String name, Object value, PropertyUtilsBean propUtils)
	    throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
	        
            Validate.notNull(bean, "No bean specified");
            Validate.notNull(name, "No name specified");
            
	        // Unwritable names return quietly here, before the name syntax checks below ever run.
	        if (!propUtils.isWriteable(bean, name)) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("No setter method for property '" + name + "' in class '" + bean.getClass().getName());
	            }
	            return;
	        }

	        Object target = bean;
	        
	        // Only plain property names are accepted; nested, indexed and mapped forms are all
	        // rejected.
	        if (name.indexOf('.') >= 0) {
	            throw new IllegalArgumentException("Nested property names are not allowed");
	        }
	        
	        if (name.indexOf('[') >= 0) {
	            throw new IllegalArgumentException("Indexed property names are not allowed");
	        }
	        
	        if (name.indexOf('(') >= 0) {
	            throw new IllegalArgumentException("Mapped property names are not allowed");
	        }
	        
	        //Handle DynaBean
	        if(target instanceof DynaBean) {
	            DynaProperty descriptor = ((DynaBean) target)
	                         .getDynaClass().getDynaProperty(name);
	   
	            if (descriptor == null) {
	                throw new NoSuchMethodException("Unknown property '" + name + "'");
	            }
	            ((DynaBean) target).set(name, value);
	            return;
	            
	        }
	        
	        //Handle Bean
	        PropertyDescriptor descriptor = propUtils.getPropertyDescriptor(target, name);
	        if (descriptor == null) {
	            throw new NoSuchMethodException("Unknown property '" + name + "'");
	        }

	        descriptor.getWriteMethod();
	        Method writeMethod = descriptor.getWriteMethod(); 

	        if(writeMethod == null) {
	            throw new NoSuchMethodException("Property '" + name + "' has no setter method");
	        }

	        Object[] values = new Object[1];
	        values[0] = value;
	        
	        // The value is passed without type conversion, so source and target types must be
	        // assignment-compatible. Otherwise invoke throws IllegalArgumentException.
	        writeMethod.invoke(target, values);
	
	    }

    /**
     * Common method to execute the specified method.
     * 
     * @param targetObj is the target object to execute the method on
     * @param methodName is the method name to execute.
     * @param params is the param list to pass to the method.
     * @throws Exception is thrown if we could not find a match for the specified method.
     */
	protected Object executeMethod(Object targetObj, String methodName, Object[] params) 
	throws Exception {
	    // Returns null without invoking anything when the target, name, params or first parameter
	    // is null.
	    Object returnVal = null;


	    //TODO: Should also try to set if params[0] is null.
	    if (targetObj == null || methodName == null || params == null || params[0] == null) return returnVal;
	    
	    Class currentClass = targetObj.getClass();
	    // When a Class is passed, the search starts at that class, which suits static methods.
	    if (Class.class.isAssignableFrom(targetObj.getClass())) {
	        currentClass = (Class) targetObj;
	    }
	    
	
	    // The search climbs superclasses on any failure other than IllegalArgumentException. An
	    // exception thrown inside the invoked method also counts as a miss.
	    while (currentClass != null) {
	        try {
	            Method method = Reflector.findMethod(currentClass, methodName, Reflector.typesOf(params));
	            returnVal = method.invoke(targetObj, params);
	    
	            return returnVal;
	            
	        } catch (IllegalArgumentException e) {
	            // An argument mismatch stops the search immediately instead of trying the
	            // superclass.
	            throw e;
	            
	        } catch (Exception ex) {
	            //Throw away exception by design - extra safety measure when using unreliable reflection.
	            currentClass = currentClass.getSuperclass();
	        }
	    }
	
	    throw new NoSuchMethodException("Unable to find a matching '"+methodName+"' method in the '"+
	            targetObj.getClass().getName()+"' class hierarchy.");
	    
	}
	
	  /**
     * Returns the add method name build from the object's class name.
     * 
     * @return
     */
    protected String getAddMethodName(Object obj) {
        String className = obj.getClass().getName();
        className = getAliasName(className);
        // Uses the text after the last dot, e.g. "x.y.Phone" gives "addPhone". An alias without
        // dots is used whole, e.g. "Telephone" gives "addTelephone".
        return "add" + className.substring(className.lastIndexOf('.')+1);
    }

    /**
     * Returns the alias for the class name, or the class name itself when no alias is mapped.
     * 
     * @param className
     * @return
     */
    protected String getAliasName(String className) {
        String alias = null;
        
        if (classNameAliasMap != null) {
           alias = (String) classNameAliasMap.get(className); 
        }
        return alias == null ? className : alias;
    }
    
    /**
     * @return Returns the classNameAliasMap.
     */
    public Map getClassNameAliasMap() {
        return classNameAliasMap;
    }
    
    /**
     * Alias map of key = className, value = alias name.
     * 
     * @param classNameAliasMap
     */
    public void setClassNameAliasMap(Map classNameAliasMap) {
        this.classNameAliasMap = classNameAliasMap;
    }

}
