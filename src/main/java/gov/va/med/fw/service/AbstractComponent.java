/*
 * Every subclass gets a logger named after its concrete class, and the Spring ApplicationContext
 * that created it, injected at creation. It can look beans up through that context, and its
 * toString can be extended by overriding buildToString. afterPropertiesSet does nothing here, so
 * subclasses override it to check their settings.
 */
package gov.va.med.fw.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base of the framework's components and entities: a logger, access to the Spring context that
 * created the bean, and a toString built from buildToString.
 */
public abstract class AbstractComponent implements InitializingBean, ApplicationContextAware {

	/**
	 * getClass() returns the runtime class, so each subclass logs under its own name.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * transient, so it is dropped on serialization; a deserialized instance has no context, and
	 * getComponent then throws.
	 */
	private transient ApplicationContext applicationContext;

	public void afterPropertiesSet() throws Exception {
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	protected Log getLogger() {
		return logger;
	}

	/**
	 * Looks a bean up by name in the owning context; a missing context or bean is a ServiceException.
	 */
	protected Object getComponent(String name) throws ServiceException {
		// A null type makes Spring accept a bean of any type.
		return getComponent(name, null);
	}

	protected Object getComponent(String name, Class type) throws ServiceException {
		if (applicationContext == null)
			throw new ServiceException("No application context to look up " + name);
		try {
			// A bean of the wrong type also raises a BeansException and is wrapped like a missing
			// bean.
			return applicationContext.getBean(name, type);
		} catch (BeansException e) {
			throw new ServiceException("Unable to get component " + name, e);
		}
	}

	/**
	 * Subclasses append the fields that identify them.
	 */
	protected void buildToString(ToStringBuilder builder) {
	}

	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		// With nothing appended, the result shows only the class name and identity hash.
		buildToString(builder);
		return builder.toString();
	}
}
