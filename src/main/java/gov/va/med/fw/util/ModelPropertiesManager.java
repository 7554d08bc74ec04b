package gov.va.med.fw.util;

import gov.va.med.fw.model.ConfigurableModelProperties;

import java.util.List;

import org.apache.commons.lang.ClassUtils;

/**
 * Resolves which fields of a model class take part in an operation such as identity, copy or value
 * matching. The Lists returned hold Field objects, not names, and getModelProperties returns an
 * empty List rather than null when nothing applies. In the shown implementation, the per-type
 * getters are getModelProperties with that type's name, and results are cached per class and
 * application until flushCache is called, so configuration changes made after first use are not
 * seen until then. CONFIG_SERVICE_KEY is the short name of this interface. The service key for one
 * application is that key, a dot and the application name. Both class and application arguments
 * must be non-null.
 */
public interface ModelPropertiesManager
{
    /**
     * Construct the key name for a ModelPropertiesManager instance in the ApplicationContext to use as
     * the ComponentService.get(key).  For example,
     * 
     * <code>
     * ModelPropertiesManager copyModelPropertiesMgr = 
     *     (ModelPropertiesManager)((ModelPropertiesService)ComponentService.get(
     *         ModelPropertiesManager.CONFIG_SERVICE_KEY + "." + ModelPropertiesApplicationType.COPY.getName())).getService();
     * </code>
     * 
     */
    public static final String CONFIG_SERVICE_KEY =
        ClassUtils.getShortClassName(ModelPropertiesManager.class);
        
    
    /**
     * Get the instance of the ConfigurableModelProperties for a given class and application.
     * The method resolves the configuration by taking the best match that is found in application 
     * context (up the object hierarchy for inheritable properties) by the following precedence 
     * and fallback support if not found in the application and/or identity setting:
     * <ol>
     * <li>specified application for class (e.g. class/copy)</li>
     * <li>per domain model object configuration/ global setting (e.g. class/global)</li>
     * <li>specified identity for class (e.g. class/identity)</li>
     * <li>specified application value (e.g. global/copy props)</li>
     * </ol>
     * 
     * Thus the property name is removed if it is in the blacklist, or included if it is in the whitelist,
     * taking the above precedence into account.
     *  
     * @param clazz -- cannot be null
     * @param application -- cannot be null
     * @return Instance of ConfigurableModelProperties defaults to {@link ConfigurableModelProperties} (see for defaults)
     */
    public ConfigurableModelProperties getConfigurableModelProperties(Class clazz, String application);
    
    /**
     * Get a particular List of Field objects representing the Object properties to perform the 
     * application type's operation on for the bean.  
     * See getConfigurableModelProperties for information on the resolution of the target object (supports inheritance, etc.).
     * 
     * @param clazz
     * @param application
     * @return  -- empty List if none are found.
     */
    public List getModelProperties(Class clazz, String application);
    
    
    /**
     * Get a List of Fields of the identifying properties for this bean.
     * 
     * @param clazz
     * @return
     */
    public List getIdentityProperties(Class clazz);
    
    /**
     * Get a List of Fields of the properties that any copy processing will be applied to for a 
     * cloned or copied bean.
     * 
     * @param clazz
     * @return
     */
    public List getCopyProperties(Class clazz);

    /**
     * Get a List of Fields of the properties that an equals/compareTo processing will be applied 
     * for matching against an equivalent property.
     * 
     * Note this is based on ConfigurableModelProperties, which can also be set up to match through the class hierarchy.
     * 
     * @param clazz
     * @return
     */
    public List getMatchDomainValuesProperties(Class clazz);

    /**
     * Get a List of Fields of the properties that an equals/compareTo processing will be applied 
     * for matching against an equivalent property.
     * 
     * Note this is based on ConfigurableModelProperties, which can also be set up to match through the class hierarchy.
     * 
     * @param clazz
     * @return
     */
    public List getMatchDomainConceptProperties(Class clazz);
        
    /**
     * Flush all cached Lists of Field objects of model properties.
     */
    public void flushCache();
}
