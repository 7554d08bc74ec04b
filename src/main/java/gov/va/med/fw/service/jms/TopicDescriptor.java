/*
 * Turns the inherited JNDI lookups into topic objects: a connection from the looked-up factory, a
 * session on a connection the caller supplies, and the topic itself. JMS failures are rethrown as
 * JMSServiceException.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

/**
 * Connects to a topic at a provider URL.
 */
public class TopicDescriptor extends JMSDescriptor {

	private static final long serialVersionUID = -3519960437164926880L;

	public TopicConnection createTopicConnection(String providerURL) throws ServiceException {
		try {
			// The object found must be a TopicConnectionFactory. Per JMS the new connection starts
			// out stopped, and the caller owns it and must close it.
			return ((TopicConnectionFactory) lookupConnectionFactory(providerURL)).createTopicConnection();
		} catch (JMSException e) {
			throw new JMSServiceException("Failed to connect to " + providerURL, e);
		}
	}

	public TopicSession createTopicSession(TopicConnection connection, boolean transacted, int acknowledgeMode)
			throws ServiceException {
		try {
			return connection.createTopicSession(transacted, acknowledgeMode);
		} catch (JMSException e) {
			throw new JMSServiceException("Failed to open a topic session", e);
		}
	}

	public Topic getTopic(String providerURL) throws ServiceException {
		// The topic is looked up again on every call, and a destination that is not a Topic fails
		// the cast.
		return (Topic) lookupDestination(providerURL);
	}
}
