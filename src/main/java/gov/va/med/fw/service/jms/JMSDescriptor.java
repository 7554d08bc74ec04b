/*
 * Resolves the JNDI names of a JMS connection factory and destination at a provider URL chosen by
 * the caller. The queue and topic subclasses call the protected lookups and cast the results to
 * their own types. Every lookup opens a fresh InitialContext with this descriptor's factory class
 * and the given URL, looks up one name and closes the context again. The caller decides which
 * entry of providerURLs to try and in what order.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Where a JMS destination is found: the JNDI names of its connection factory and destination,
 * looked up at each provider URL in turn (primary first) through the given initial context factory.
 */
public abstract class JMSDescriptor implements Serializable {

	private static final long serialVersionUID = -4926707413627325081L;

	private List providerURLs;
	/**
	 * The default class name of the JNDI initial context factory, used unless
	 * setInitialContextFactory replaces it.
	 */
	private String initialContextFactory = "weblogic.jndi.WLInitialContextFactory";
	private String connectionFactoryName;
	private String destinationName;

	public List getProviderURLs() {
		return providerURLs;
	}

	public void setProviderURLs(List providerURLs) {
		this.providerURLs = providerURLs;
	}

	public void setInitialContextFactory(String initialContextFactory) {
		this.initialContextFactory = initialContextFactory;
	}

	public void setConnectionFactoryName(String connectionFactoryName) {
		this.connectionFactoryName = connectionFactoryName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	protected Object lookupConnectionFactory(String providerURL) throws ServiceException {
		return lookup(providerURL, connectionFactoryName);
	}

	protected Object lookupDestination(String providerURL) throws ServiceException {
		return lookup(providerURL, destinationName);
	}

	/**
	 * The environment is built anew on each call, so a changed factory class or URL takes effect
	 * on the next lookup.
	 */
	private Object lookup(String providerURL, String name) throws ServiceException {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
		env.put(Context.PROVIDER_URL, providerURL);
		try {
			Context context = new InitialContext(env);
			try {
				return context.lookup(name);
			} finally {
				// Closing in finally means a failed lookup does not leave the context open.
				context.close();
			}
		} catch (NamingException e) {
			// A NamingException from creating the context, looking up the name or closing the
			// context becomes a JMSServiceException that names both the JNDI name and the URL.
			throw new JMSServiceException("Failed to look up " + name + " at " + providerURL, e);
		}
	}
}
