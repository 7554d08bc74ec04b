/*
 * Builds a Map bean from its configured sourceMap. When the inherited flag is set and the bean is
 * declared as a child definition, it also merges in the entries of the parent definition's map.
 * createInstance reads this bean's definition using the factory and name set through Spring's
 * aware callbacks. getParentMap climbs the factory hierarchy to find the parent definition, and
 * populateMap copies the parent entries over the child's. A concrete parent is fetched as a bean,
 * while an abstract one has its raw sourceMap values resolved here.
 */
package gov.va.med.fw.service.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.MapFactoryBean;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.AbstractBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionValueResolver;
import org.springframework.beans.factory.support.ChildBeanDefinition;

public class InheritedMapFactoryBean extends MapFactoryBean implements BeanFactoryAware, BeanNameAware
{
    /**
     * Supplied by Spring before createInstance; together with name it is used to look up this
     * bean's own definition.
     */
    private BeanFactory factory = null;
	private String name = null;
	private boolean inherited = false;

	public void setBeanFactory(BeanFactory factory) throws BeansException
    {						
        this.factory = factory;
    }
	
	public void setBeanName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Must be true for createInstance to merge in a parent's entries; otherwise the plain
	 * sourceMap result is returned.
	 */
	public void setInherited(boolean flag)
	{
		this.inherited = flag;
	}
	
	protected Object createInstance()
	{
		Map beans = (Map)super.createInstance();
		
		if (inherited)
		{	
			Map parentMap = null;		
			
			ConfigurableListableBeanFactory confFactory = (factory instanceof ConfigurableListableBeanFactory) ? (ConfigurableListableBeanFactory)factory : null;
			// Looks only in this factory and throws NoSuchBeanDefinitionException if the bean's
			// own name is not registered there. A non-child definition gives a null parent name
			// and leaves the map unchanged.
			BeanDefinition def = (confFactory != null) ? confFactory.getBeanDefinition(name) : null;
			ChildBeanDefinition childDef = (def instanceof ChildBeanDefinition) ? (ChildBeanDefinition)def : null;
			String parentBeanName = (childDef != null) ? childDef.getParentName() : null;
			
			parentMap = getParentMap(confFactory, parentBeanName);
			beans = populateMap(beans, parentMap);
		}
		return beans;
	}

    private Map getParentMap(ConfigurableListableBeanFactory confFactory, String parentBeanName)
    {
    	BeanDefinition def = null;
    	BeanFactory parentFactory = null;
    	Map parentMap = null;

    	if (parentBeanName != null)
    	{
	    	// Climbs one parent factory per miss and stops at the first one holding the
	    	// definition, leaving confFactory on it. The search also ends at a parent that is not
	    	// configurable.
	    	while (confFactory != null)
	    	{
		    	try {
		    		def = confFactory.getBeanDefinition(parentBeanName);
		    		break;
		    	} catch (NoSuchBeanDefinitionException ex) {	    		
		    		parentFactory = confFactory.getParentBeanFactory();
		    		confFactory = (parentFactory instanceof ConfigurableListableBeanFactory) ? (ConfigurableListableBeanFactory)parentFactory : null;
		    	}
	    	}

	    	if (def == null)
	    	{    	
		    	//-- If the parent bean was not found, throw an exception
		    	throw new NoSuchBeanDefinitionException(parentBeanName, "Parent bean name not found in current or any parent BeanFactories");
	    	}
    	}
    	
    	if (def != null)
    	{
	    	if (!def.isAbstract())
	    	{
	           	// Asks for the parent's Map product; a non-Map result gives null, and populateMap
	           	// then returns the child's map as is.
	           	Object obj = confFactory.getBean(parentBeanName, getObjectType());
	           	parentMap = (obj instanceof Map) ? (Map)obj : null;
	    	}
	    	else
	    	{
	           	// An abstract parent cannot be instantiated, so its unresolved sourceMap property
	           	// is taken from the definition and resolved here, assuming the holding factory is
	           	// an AbstractBeanFactory.
	           	MutablePropertyValues values = (MutablePropertyValues)def.getPropertyValues();
	        	PropertyValue value = (PropertyValue)values.getPropertyValue("sourceMap");
	        	Object propValue = value.getValue();
	        	Map valueMap = (propValue instanceof Map) ? (Map)propValue : null;

	        	//-- If the parent bean is abstract, then the set source map must be used
	        	parentMap = resolveListElement(value, valueMap, (AbstractBeanFactory)confFactory);
	    	}
    	}
    	return parentMap;
    }

    /**
     * Copies target (parent) entries into source (the child's map) in place and returns that same
     * map; a null on either side returns source untouched. For child {a=1, b=2} and parent {b=3},
     * the result is {a=1, b=3}.
     */
    private Map populateMap(Map source, Map target)
    {
    	Map beans = source;
    	
    	if ((source != null) && (target != null))
    	{
	    	//-- Parent elements replace child elements that match in key
	    	source.putAll(target);
    	}
    	return beans;
    }
    
    /**
     * Resolves only the values of the raw map. Inner bean definitions go through a
     * BeanDefinitionValueResolver under the property's name, bean references through a factory
     * lookup, and other values are kept as they are; keys stay unchanged. Returns a new HashMap,
     * so entry order is not kept, and the map is empty if any input is null.
     */
    private Map resolveListElement(PropertyValue value, Map valueMap, AbstractBeanFactory factory)
	{
	    Map resolvedMap = new HashMap();
        Iterator i = (valueMap != null) ? valueMap.entrySet().iterator() : null;
        Map.Entry entry = null;
        Object entryKey = null;
        Object entryValue = null;
	    BeanDefinitionHolder holder = null;
	    BeanDefinition beanDef = null;
	    String beanName = null;
	    BeanDefinitionValueResolver resolver = null;
	    
	    while ((factory != null) && (value != null) && (i != null) && i.hasNext())
	    {
	        entry = (Map.Entry) i.next();
	        entryKey = entry.getKey();
	        entryValue = entry.getValue();

	        if (entryValue instanceof BeanDefinitionHolder)
	        {
	            holder = (BeanDefinitionHolder)entryValue;
	            beanDef = holder.getBeanDefinition();
	            beanName = holder.getBeanName();

	            resolver = new BeanDefinitionValueResolver(factory, (beanName != null) ? beanName : "(inner-bean)", beanDef);
	            entryValue = resolver.resolveValueIfNecessary(value.getName(), entryValue);	                
	        }
	        else if (entryValue instanceof RuntimeBeanReference)
	        {
	            beanName = ((RuntimeBeanReference)entryValue).getBeanName();
	            entryValue = factory.getBean(beanName);
	        }
	        
	        resolvedMap.put(entryKey, entryValue);
	    }
	    
	    return resolvedMap;
	}
}
