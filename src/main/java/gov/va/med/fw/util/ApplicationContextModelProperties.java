package gov.va.med.fw.util;

import gov.va.med.fw.model.ConfigurableModelProperties;
import gov.va.med.fw.model.lookup.ModelPropertiesApplicationType;
import gov.va.med.fw.service.AbstractComponent;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ClassUtils;
import org.springframework.beans.factory.BeanNotOfRequiredTypeException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Application model properties implementation that leverages the app context.
 * 
 */
public class ApplicationContextModelProperties extends AbstractComponent implements ModelPropertiesManager
{
    /**
     * Suffix of the per-class bean id, for example "<class name>.global", whose inclusions and
     * exclusions apply to every application of that class.
     */
    private final static String GLOBAL_PER_DOMAIN_OBJECT = "global";

    /**
     * Contains the Class.getName() + "." + application key and List of properties for the bean.
     * The fields are actually stored as the Field objects, ready to be assigned as instanceVars on the target.
     */
    private Map classModelProperties = new HashMap();
    
    /**
     * Keyed by application name. Missing entries are filled lazily with reject-all instances by
     * getGlobalModelPropertiesObject.
     */
    private Map globalModelProperties = new HashMap();
    
    private String rootClassName;
    
    /**
     * By default, transient properties are not included.    
     */
    private boolean useTransients = false;
    
    /**
     * Clears the cached Lists of Field objects.
     */
    public void flushCache()
    {
        // Only the Field lists are cleared. Lazily created entries in globalModelProperties
        // remain.
        this.classModelProperties.clear();
    }
            
    public List getIdentityProperties(Class clazz)
    {
        return getModelProperties(clazz, ModelPropertiesApplicationType.IDENTITY.getName());
    }
    
    public List getCopyProperties(Class clazz)
    {
        return getModelProperties(clazz, ModelPropertiesApplicationType.COPY.getName());
    }
    
    public List getMatchDomainValuesProperties(Class clazz)
    {
        return getModelProperties(clazz, ModelPropertiesApplicationType.MATCH_DOMAIN_VALUES.getName());
    }
    
    public List getMatchDomainConceptProperties(Class clazz)
    {
        return getModelProperties(clazz, ModelPropertiesApplicationType.MATCH_DOMAIN_CONCEPT.getName());
    }
    
    /**
     * Get a particular List of Field objects representing the Object properties to perform the 
     * application type's operation on for the bean.  
     * See getConfigurableModelProperties for information on the resolution of the target object (supports inheritance, etc.).
     * 
     * @param clazz
     * @param application
     * @return  -- empty List if none are found.
     */
    public List getModelProperties(Class clazz, String application)
    {
        // Cache key, for example "<class name>.copy".
        String key = clazz.getName() + "." + application;
        List propertyNames = (List) classModelProperties.get(key);
        // Only a missing entry triggers a rebuild, so an empty list is cached like any other
        // result.
        if(propertyNames == null)
        {
            propertyNames = initializeModelProperties(clazz, application);
            classModelProperties.put(key, propertyNames);
        }
        
        return propertyNames;
    }
    
    /**
     * Get the instance of the ConfigurableModelProperties for a giving class and application.  
     * The method resolves the configuration by taking the best match that is found in application 
     * context (up the object hierarchy for inheritable properties) by 
     * first, considering if a ConfigurableModelPropertiesBean for class/application is found; 
     * else searching for a class/identity bean; and finally return a new instance of it
     * defaulting to allow all (null blacklist).  
     * 
     * Support for global properties per domain object and then per application is also supported:
     * 
     * class/global + class/application == application ModelPropertiesConfiguration BlackList
     * class/global + class/identity == class/identity + class/global BlackList
     * class/application + class/global == class/application + class/global BlackList
     * class/application + fw/util.ModelPropertiesManager.copyModelProperties.globalModelProperties.global == class/application + global BlackList
     *
     * @param clazz -- cannot be null
     * @param application -- cannot be null
     * @return Instance of ConfigurableModelProperties defaults to {@link ConfigurableModelProperties} (see for defaults)
     */
    public ConfigurableModelProperties getConfigurableModelProperties(Class clazz, String application)
    {
        ConfigurableModelProperties modelProperties = getModelPropertiesBean(clazz, application);
        // The identity bean is the fallback for any other application. When identity itself was
        // asked for, there is nothing further to try.
        if(modelProperties == null && !ModelPropertiesApplicationType.IDENTITY.getName().equals(application))
        {
            modelProperties = getModelPropertiesBean(clazz, ModelPropertiesApplicationType.IDENTITY.getName());
        }

        ConfigurableModelProperties globalPerDomainObject = getModelPropertiesBean(clazz, GLOBAL_PER_DOMAIN_OBJECT);
        if(globalPerDomainObject != null)
        {
            if(modelProperties != null)
            {
                // Class/global inclusions and exclusions are added to the bean already found
                // rather than replacing it.
                modelProperties.addInclusions(globalPerDomainObject.getInclusions());
                modelProperties.addExclusions(globalPerDomainObject.getExclusions());
            }
            else
            {
                modelProperties = globalPerDomainObject;
            }
        }
        
        // This never returns null: the first request for an application creates and caches a
        // reject-all instance.
        ConfigurableModelProperties globalPerApplication = getGlobalModelPropertiesObject(application);
        if(globalPerApplication != null)
        {
            if(modelProperties != null) 
            {
                // The application-wide settings are attached as global properties rather than
                // merged into the class lists.
                modelProperties.setGlobalProperties(globalPerApplication);
            }
            else if(globalPerApplication != null)
            {
                modelProperties = new ConfigurableModelProperties(globalPerApplication);
            }
        }

        if(modelProperties == null)
        {
            modelProperties = new ConfigurableModelProperties();
            modelProperties.allowAllProperties();
        }
        return modelProperties;
    }
    
    /**
     * Look for a ConfigurableModelProperties bean by the bean id (Class.getClassName() + key)
     * 
     * @param clazz
     * @param key
     * @return
     */
    private ConfigurableModelProperties getModelPropertiesBean(Class clazz, String key)
    {
        ConfigurableModelProperties modelProperties = null;
        try
        {
            // Bean id is the class name, a dot and the key, for example "<class name>.identity".
            modelProperties = (ConfigurableModelProperties) getApplicationContext().getBean(clazz.getName() + "." + key);
        }
        catch(NoSuchBeanDefinitionException e)
        {
            // OK, does not have the configured bean
        }
        catch(BeanNotOfRequiredTypeException e)
        {
            // OK, does not have the configured bean
        }
        // Null when no bean has that id, or when the bean is not a ConfigurableModelProperties.
        return modelProperties;
    }
    
    /**
     * Get the global properties for the application, creating a reject-all instance if none is registered.
     *  
     * @param application
     * @return
     */
    private ConfigurableModelProperties getGlobalModelPropertiesObject(String application)
    {
        ConfigurableModelProperties modelProperties = (ConfigurableModelProperties)globalModelProperties.get(application);
        if(modelProperties == null)
        {
            modelProperties = new ConfigurableModelProperties();
            modelProperties.rejectAllProperties();
            // The default goes into whichever map is current, including one injected through
            // setGlobalModelProperties.
            globalModelProperties.put(application, modelProperties);
        }        
        return modelProperties;
    }
    
    /**
     * Initialize the List of Field objects for the given class and application.
     * @param clazz
     * @param application - copy/identity/etc.
     * @return
     */
    private List initializeModelProperties(Class clazz, String application)
    {
        List props = new ArrayList();
        boolean isDescendantOfRootClassName = false;
        String realizedRootClassName = rootClassName;
        // Resolved once for clazz and reused in the blacklist loop; superclasses are resolved per
        // field there.
        ConfigurableModelProperties instanceModelProperties = getConfigurableModelProperties(clazz, application);
        
        // Get all of the annotated models of the parent classes -- if they're supposed to be included.
        List classes = new ArrayList();
        classes.add(clazz);
        // Order matters: clazz comes first, then its superclasses from nearest upward, and the
        // blacklist loop below walks them in this order.
        if(instanceModelProperties.isInheritAncestorsProperties()) classes.addAll(ClassUtils.getAllSuperclasses(clazz));
        
        List candidateFields = new ArrayList();
        for(Iterator itrClasses = classes.iterator(); itrClasses.hasNext(); )
        {
            Class targetClazz = (Class)itrClasses.next();
            // Only classes actually scanned count. Without inherited ancestors, just clazz itself
            // can match rootClassName.
            if(!isDescendantOfRootClassName) isDescendantOfRootClassName = targetClazz.getName().equals(rootClassName);
            
            Field[] fields = targetClazz.getDeclaredFields();
            // TODO need to understand security manager and implications of setting accessible on this benighted array
            AccessibleObject.setAccessible(fields, true);
            for(int i = 0; fields != null && i < fields.length; i++)
            {
                // Names containing '$' are skipped, such as an inner class's reference to its
                // enclosing instance. Transient fields are included only when useTransients is
                // set.
                if(fields[i].getName().indexOf('$') == -1 &&
                   (useTransients || !Modifier.isTransient(fields[i].getModifiers())))
                {
                   // Static fields are never collected.
                   if(!Modifier.isStatic(fields[i].getModifiers()))
                   {
                       // Collect all candidates, we'll figure out if we need them for application later.
                       candidateFields.add(fields[i]);
                   }
                }
            }
        }
        
        // When rootClassName is null or not among the scanned classes, Object's name is used as
        // the root.
        if(!isDescendantOfRootClassName) realizedRootClassName = Object.class.getName();
        
        // Now "black list" the fields of the object that we don't want to apply the model operation to.
        // Note that this avoids rebuilding the list every time when want to obtain a particular application
        // of the model.
        for(int i = 0; i < candidateFields.size(); i++)
        {
            Field field = (Field)candidateFields.get(i);
            ConfigurableModelProperties claszModelProperties = null;
            // Each field is decided by walking the classes nearest first. Any class that excludes
            // the field drops it, and the first class that names it explicitly, or the root class,
            // adds it. A field with no verdict by the end of the walk is left out.
            for(Iterator itrClasses = classes.iterator(); itrClasses.hasNext(); )
            {
                Class targetClazz = (Class)itrClasses.next();
                // Reuses the configuration already resolved for clazz instead of resolving it
                // again.
                if(targetClazz == clazz)
                {
                    claszModelProperties = instanceModelProperties;
                }
                else
                {
                    claszModelProperties = getConfigurableModelProperties(targetClazz, application);
                }
                if(claszModelProperties.shouldInclude(field.getName()))
                {
                    if(claszModelProperties.isPropertySpecified(field.getName()) || 
                       // Well, we can't stop the "system" properties
                       targetClazz.getName().equals(realizedRootClassName))
                       {
                           props.add(field);
                           // Stopping here keeps each field in the result at most once.
                           break;
                       }
                }
                else
                {
                    break;
                }
            }
        }
        return props;
    }

    /**
     * @return
     */
    public String getRootClassName()
    {
        return rootClassName;
    }

    /**
     * @param rootClassName
     */
    public void setRootClassName(String rootClassName)
    {
        this.rootClassName = rootClassName;
    }

    /**
     * @return
     */
    public boolean isUseTransients()
    {
        return useTransients;
    }

    /**
     * @param useTransients
     */
    public void setUseTransients(boolean useTransients)
    {
        this.useTransients = useTransients;
    }

    /**
     * @return
     */
    public Map getGlobalModelProperties()
    {
        return globalModelProperties;
    }

    /**
     * @param globalModelProperties
     */
    public void setGlobalModelProperties(Map globalModelProperties)
    {
        this.globalModelProperties = globalModelProperties;
    }
}
