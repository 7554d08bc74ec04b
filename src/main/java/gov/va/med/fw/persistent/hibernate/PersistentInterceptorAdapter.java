/*
 * Base for Hibernate interceptors configured as Spring beans. It inherits Hibernate's no-op
 * callbacks and gives each subclass a logger named after its runtime class.
 */
package gov.va.med.fw.persistent.hibernate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.EmptyInterceptor;
import org.springframework.beans.factory.InitializingBean;

/**
 * Base of the Hibernate interceptors configured as Spring beans: every callback does nothing
 * until overridden.
 */
public class PersistentInterceptorAdapter extends EmptyInterceptor implements InitializingBean {

	private static final long serialVersionUID = -5090416573216094398L;

	/**
	 * transient keeps the logger out of the interceptor's serialized state; getClass names it
	 * after the concrete subclass.
	 */
	protected transient Log logger = LogFactory.getLog(getClass());

	/**
	 * Called by Spring once properties are set; empty here so subclasses need override it only to
	 * check their configuration.
	 */
	public void afterPropertiesSet() {
	}
}
