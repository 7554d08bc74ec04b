package gov.va.med.fw.service.config;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.context.ApplicationContext;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

/**
 *  This class acts as a singleton to express a "default" Application Context (actually a bean factory)
 *  for the application.  In most scenarios where the context is used, this singleton should be populated
 *  with the bean factory associated with the application client (e.g., a thick client app, a web app, etc).
 *  This can be done like so:  <code>SingletonApplicationContext.getInstance().setSingletonContext(client's context)</code>.
 *  <br/><br/>
 *  Any method in the application that requires a bean factory and does not create one explicitly or 
 *  gets it from an outside source should use this class to obtain it. For example, if some method
 *  needs to do something with AOP using a Spring beans based interceptor it can do that easily with
 *  a call to this singleton<br/>
 *  <code>BeanFactory context = SingletonApplicationContext.getInstance().getSingletonBeanFactory();</code>
 *  <br/><br/>
 */
public class SingletonApplicationContext
{
	// Singleton instance of the SingletonAppContext.
	private static SingletonApplicationContext instance = null;
	
	// The default bean factory for the application (most likely an application context)
	private BeanFactory defaultFactory = null;
	
	/**
	 * The constructor for the singleton class is protected.
	 */
	protected SingletonApplicationContext()
	{
		// prevent object creation outside of getInstance()
	}
	
	/**
	 * Get the instance of the SingletonAppContext;
	 * @return SingletonApplicationContext instance
	 */
	public static SingletonApplicationContext getInstance() 
	{ 
		// The second check inside the class lock means concurrent first calls create only one
		// instance.
		if (instance == null) 
		{
			synchronized (SingletonApplicationContext.class) 
			{
				if (instance == null) 
				{
					instance = new SingletonApplicationContext();
				}
			}
		}
		return instance;
	} 
	
	/**
     * Populate the singleton's default application context with the given context.   Populating this
     * singleton with a context is mandatory for subfactories to work
	 * @param context ApplicationContext
	 */
	public synchronized void setSingletonContext(ApplicationContext context) 
	{ 
		synchronized (this) 
		{
			// Replaces any context set before. Passing null makes later getSingletonBeanFactory
			// calls throw again.
			defaultFactory = context;
		}
	}
	
    /**
     * Gets the default application context from the singleton
     * @return ApplicationContext that is populated
     * @throws NoSuchBeanDefinitionException - if a bean factory is not set as the default
     */
    public synchronized ApplicationContext getSingletonContext() throws BeansException
    {
        // defaultFactory is only ever set from an ApplicationContext, so this either throws or
        // returns that context.
        BeanFactory factory = getSingletonBeanFactory();
        return (factory instanceof ApplicationContext) ? (ApplicationContext)factory : null;
    }
	
	 /**
     * Gets the default bean factory from the singleton
     * @return BeanFactory populated
     * @throws NoSuchBeanDefinitionException - if a bean factory is not set as the default
     */
    public synchronized BeanFactory getSingletonBeanFactory() throws BeansException
    {
    	// An unset default is reported as NoSuchBeanDefinitionException, so callers catching
    	// BeansException also see this case.
    	if (defaultFactory == null)
		{
    		throw new NoSuchBeanDefinitionException("A default factory is not set");
		}
    	
        // Get the default context
		return defaultFactory;
    }
    
    /**
     * This gets the context used by subframeworks.  It should return a populated context since the underlying
     * BeanFactoryLocator is instantiated via a call to ContextSingletonBeanFactoryLocator.getInstance with the
     * given selector.
     * @param selector: String corresponding to the value of the "selector" initialization parameter in web.xml
     * @param key: String Corresponding to "key" initialization parameter in web.xml
     * @return ApplicationContext if it's not present returns null
     * @throws BeansException if the locator could not find a bean factory it throws an exception
     */
    public ApplicationContext getSingletonContext(final String selector, final String key) throws BeansException
    {
		// Unlike the no-argument form, this does not use or need the default set through
		// setSingletonContext.
		BeanFactory bf = getSingletonBeanFactory(selector, key); 
		return (bf instanceof ApplicationContext) ? (ApplicationContext)bf : null;
    }
    
    /**
     * This gets the context used by subframeworks.  It should return a populated context since the underlying
     * BeanFactoryLocator is instantiated via a call to ContextSingletonBeanFactoryLocator.getInstance with the
     * given selector.
     * @param selector: String corresponding to the value of the "selector" initialization parameter in web.xml
     * @param key: String Corresponding to "key" initialization parameter in web.xml
     * @return BeanFactory if the reference contains one
     * @throws BeansException if the locator could not find a bean factory it throws an exception
     */
    public BeanFactory getSingletonBeanFactory(final String selector, final String key) throws BeansException
    {
		// One locator is shared per selector, so every caller passing the same selector and key
		// gets the same factory. The reference obtained here is not released.
		BeanFactoryLocator bl = ContextSingletonBeanFactoryLocator.getInstance(selector); 
        BeanFactoryReference br = bl.useBeanFactory(key); 
        return br.getFactory();
    }
}
