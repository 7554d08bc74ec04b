/*
 * The point-to-point sending contract: the short form leaves delivery mode, priority and time to
 * live to the implementation, while the long form sets them for each message.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

import java.util.Properties;

/**
 * Sends a message, with the given string properties, to a queue.
 */
public interface QueueMessageProducer extends MessageProducer {

	public void send(Object object, Properties properties) throws ServiceException;

	public void send(Object object, Properties properties, int deliverymode, int priority, long timeToLive)
			throws ServiceException;
}
