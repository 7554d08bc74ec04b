/*
 * The publish-subscribe contract: the short form leaves delivery mode, priority and time to live
 * to the implementation, while the long form sets them for each published message.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

import java.util.Properties;

/**
 * Publishes a message, with the given string properties, to a topic.
 */
public interface TopicMessageProducer extends MessageProducer {

	public void publish(Object object, Properties properties) throws ServiceException;

	public void publish(Object object, Properties properties, int deliverymode, int priority, long timeToLive)
			throws ServiceException;
}
