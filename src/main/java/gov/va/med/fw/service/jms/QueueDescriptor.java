/*
 * Turns the inherited JNDI lookups into queue objects: a connection from the looked-up factory, a
 * session on a connection the caller supplies, and the queue itself. JMS failures are rethrown as
 * JMSServiceException.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

/**
 * Connects to a queue at a provider URL.
 */
public class QueueDescriptor extends JMSDescriptor {

	private static final long serialVersionUID = 8357402913592520741L;

	public QueueConnection createQueueConnection(String providerURL) throws ServiceException {
		try {
			// The object found must be a QueueConnectionFactory. Per JMS the new connection starts
			// out stopped, and the caller owns it and must close it.
			return ((QueueConnectionFactory) lookupConnectionFactory(providerURL)).createQueueConnection();
		} catch (JMSException e) {
			throw new JMSServiceException("Failed to connect to " + providerURL, e);
		}
	}

	public QueueSession createQueueSession(QueueConnection connection, boolean transacted, int acknowledgeMode)
			throws ServiceException {
		try {
			return connection.createQueueSession(transacted, acknowledgeMode);
		} catch (JMSException e) {
			throw new JMSServiceException("Failed to open a queue session", e);
		}
	}

	public Queue getQueue(String providerURL) throws ServiceException {
		// The queue is looked up again on every call, and a destination that is not a Queue fails
		// the cast.
		return (Queue) lookupDestination(providerURL);
	}
}
