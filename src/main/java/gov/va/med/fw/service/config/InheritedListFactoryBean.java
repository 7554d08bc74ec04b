/*
 * Builds a List bean from its configured sourceList. When the inherited flag is set and the bean
 * is declared as a child definition, it also appends the elements of the parent definition's list.
 * createInstance reads this bean's own definition through the factory and name handed in by
 * Spring's aware callbacks. getParentList finds the parent definition by climbing the factory
 * hierarchy, and populateList adds the parent elements after the child's own. A concrete parent is
 * fetched as a bean, while an abstract one has its raw sourceList property resolved element by
 * element.
 */
package gov.va.med.fw.service.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.ListUtils;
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
import org.springframework.beans.factory.config.ListFactoryBean;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.AbstractBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionValueResolver;
import org.springframework.beans.factory.support.ChildBeanDefinition;

/** Factory Bean that supports the creation of List objects that are based on
 * a source List.  If the instance is configured as a child bean definition,
 * then the resulting List is the aggregation of the given source List and the
 * parent's List.  
 */
public class InheritedListFactoryBean extends ListFactoryBean implements BeanFactoryAware, BeanNameAware
{
    /**
     * Set by Spring through setBeanFactory, as name is through setBeanName, before createInstance
     * runs; both are needed to look up this bean's own definition.
     */
    private BeanFactory factory = null;
	private String name = null;
	/**
	 * Off by default, in which case createInstance returns the plain sourceList result with
	 * nothing from a parent.
	 */
	private boolean inherited = false;
	
	protected Object createInstance()
	{
		List beans = (List)super.createInstance();
		
		if (inherited)
		{	
			List parentList = null;		
			
			ConfigurableListableBeanFactory confFactory = (factory instanceof ConfigurableListableBeanFactory) ? (ConfigurableListableBeanFactory)factory : null;
			// getBeanDefinition looks only in this factory and throws
			// NoSuchBeanDefinitionException if the bean's own name is not registered there.
			BeanDefinition def = (confFactory != null) ? confFactory.getBeanDefinition(name) : null;
			ChildBeanDefinition childDef = (def instanceof ChildBeanDefinition) ? (ChildBeanDefinition)def : null;			
			// A definition that is not a ChildBeanDefinition leaves the parent name null, so
			// getParentList returns null and populateList leaves the list as is.
			String parentBeanName = (childDef != null) ? childDef.getParentName() : null;
			
			parentList = getParentList(confFactory, parentBeanName);
			beans = populateList(beans, parentList);
		}
		return beans;
	}

    private List getParentList(ConfigurableListableBeanFactory confFactory, String parentBeanName)
    {
    	BeanDefinition def = null;
    	BeanFactory parentFactory = null;
    	List parentList = null;
    	
    	if (parentBeanName != null)
    	{    	
	    	// Each miss moves up one level to the parent factory. The loop stops at the first
	    	// factory holding the definition, leaving confFactory pointing at it, or when the
	    	// chain ends or a parent is not configurable.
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
	           	// getObjectType is List here, so the parent's factory product is requested rather
	           	// than the factory bean itself; anything that is not a List yields null.
	           	Object obj = confFactory.getBean(parentBeanName, getObjectType());
	           	parentList = (obj instanceof List) ? (List)obj : null;
	    	}
	    	else
	    	{
	           	// An abstract definition cannot be instantiated, so its unresolved sourceList
	           	// property is read from the definition and its references and inner beans are
	           	// resolved here; the cast assumes the factory holding it is an
	           	// AbstractBeanFactory.
	           	MutablePropertyValues values = (MutablePropertyValues)def.getPropertyValues();
	        	PropertyValue value = (PropertyValue)values.getPropertyValue("sourceList");
	        	Object propValue = value.getValue();
	        	List valueList = (propValue instanceof List) ? (List)propValue : null;
	
	        	//-- If the parent bean is abstract, then the set source list must be used
	        	parentList = resolveListElement(value, valueList, (AbstractBeanFactory)confFactory);
	    	}
    	}
    	return parentList;
    }
    
    /**
     * Appends the target (parent) elements after the source (child) elements and returns the
     * resulting list. A null source returns null and a null target returns the source unchanged.
     * For child [a, b] and parent [c], the result is [a, b, c].
     */
    private List populateList(List source, List target)
    {
    	if (source != null)
    	{
    		Iterator itr = (target != null) ? target.iterator() : null;
    		Object obj = null;
    		
    		while (itr != null && itr.hasNext())
    		{
    			// An element that is itself a List replaces source with the new list ListUtils.sum
    			// builds from both, so later plain elements go into that new list rather than the
    			// one super.createInstance returned.
    			obj = itr.next();
    			
    			//-- If we retrieve a list element that is a list, then that list must be appended to the 
    			//-- current list, otherwise create a semantically different list
    			if (obj instanceof List)
    	   		    source = (List)ListUtils.sum(source, (List)obj);
    			else
    			    source.add(obj);
    		}
    	}
    	
    	return source;
    }

	
    /**
     * Resolves the raw elements of an abstract parent's sourceList. Inner bean definitions are
     * built through a BeanDefinitionValueResolver under the property's name, bean references are
     * fetched by name, and any other value is copied as is. Returns a new list, which is empty if
     * the factory, property or list is null.
     */
    private List resolveListElement(PropertyValue value, List valueList, AbstractBeanFactory factory)
	{
	    List resolvedList = new ArrayList();
	    Iterator i = (valueList != null) ? valueList.iterator() : null;
	    Object obj = null;
	    BeanDefinitionHolder holder = null;
	    BeanDefinition beanDef = null;
	    String beanName = null;
	    BeanDefinitionValueResolver resolver = null;
	
	    while ((factory != null) && (value != null) && (i != null) && i.hasNext())
	    {
	        obj = i.next();

	        if (obj instanceof BeanDefinitionHolder)
	        {
	            holder = (BeanDefinitionHolder) obj;
	            beanDef = holder.getBeanDefinition();
	            beanName = holder.getBeanName();

	            // An inner bean without a name is handed to the resolver under the placeholder
	            // name "(inner-bean)".
	            resolver = new BeanDefinitionValueResolver(factory, (beanName != null) ? beanName : "(inner-bean)", beanDef);
	            obj = resolver.resolveValueIfNecessary(value.getName(), obj);	                
	        }
	        else if (obj instanceof RuntimeBeanReference)
	        {
	            beanName = ((RuntimeBeanReference)obj).getBeanName();
	            obj = factory.getBean(beanName);
	        }
	        	            	        
	        resolvedList.add(obj);
	    }
	    
	    return resolvedList;
	}

    public void setBeanFactory(BeanFactory factory) throws BeansException
    {
        this.factory = factory;
    }
	
	public void setBeanName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Must be set true for the parent merge in createInstance to take place.
	 */
	public void setInherited(boolean flag) 
	{
		this.inherited = flag;
	}
}
