/*
 * Publishes one message to a topic, connecting to the first JMS provider URL in the descriptor
 * that accepts a connection. Each call opens its own connection and session and closes them
 * afterwards, so no publisher is kept between calls. The URLs are tried in order. A
 * ServiceException closes what was opened and moves on to the next URL, and the last URL's failure
 * is rethrown. The URL that connected is kept after the loop so that the topic is looked up on
 * that same provider. The message is built through the inherited createJMSMessageByType.
 * Publisher, session and connection are then closed, and a transacted session is committed as it
 * closes.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceConfigurationException;
import gov.va.med.fw.service.ServiceException;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.springframework.jms.support.JmsUtils;

/**
 * Provide a specialized implementation of
 * {@link AbstractMessageProducerService} using
 * {@link javax.jms.TopicPublisher}. This object is serializable so it can be
 * sent across the processes. However, this implementation has no long-living
 * reference to a {@link javax.jms.TopicPublisher}.
 * 
 * <br>
 * Please see the actual {@link AbstractMessageProducerService}
 * 
 */
public class TopicMessageProducerService extends
AbstractMessageProducerService implements TopicMessageProducer {

  private static final long serialVersionUID = 2808696406833332275L;

  /**
   * Must be set before use. afterPropertiesSet rejects a null descriptor, and publish reads the
   * provider URLs, connections and topic from it.
   */
  private TopicDescriptor descriptor = null;


  /**
   * @return Returns the descriptor.
   */
  public TopicDescriptor getDescriptor() {
    return this.descriptor;
  }


  /**
   * @param topicDescriptor The descriptor to set.
   */
  public void setDescriptor(TopicDescriptor topicDescriptor) {
    this.descriptor = topicDescriptor;
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.AbstractMessageProducerService#afterPropertiesSet()
   */
  @Override
  public void afterPropertiesSet() throws Exception {
    super.afterPropertiesSet();
    if (this.descriptor == null) {
      // Catches a missing descriptor at bean initialisation and not on the first publish.
      throw new ServiceConfigurationException(
          "Required JMS descriptor property needs to be configured");
    }
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.MessageProducer#publish(java.util.Properties,
   * java.lang.Object)
   */
  public void publish(Object object, Properties properties)
      throws ServiceException {
    // Uses the JMS default delivery mode and priority, and a time-to-live of 0, meaning the
    // message never expires.
    publish(object, properties, Message.DEFAULT_DELIVERY_MODE,
        Message.DEFAULT_PRIORITY, 0);
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.MessageProducer#publish(java.util.Properties,
   * java.lang.Object, int, int, long)
   */
  public void publish(Object object, Properties properties, int deliverymode, int priority,
      long timeToLive) throws ServiceException {

    // Both a payload and at least one property are required. An empty Properties object is
    // rejected.
    if ((object == null) || (properties == null) || (properties.isEmpty())) {
      throw new ServiceConfigurationException(
          "Invalid message and properties");
    }

    TopicConnection connection = null;
    TopicSession session = null;

    // The session is transacted only when distributed transactions are not supported. In that case
    // close commits the published message.
    boolean transactedJMSSession = !isSupportsDistributedTransactions();
    int sessionAckMode = getSessionAcknowledgeMode();
    
    // Failover logic: iterate the list of jms providers in order of
    // primary, secondary(failover) servers
    List providerURLs = descriptor.getProviderURLs();
    // Declared outside the loop because the topic is looked up after the loop, using the URL that
    // last connected.
    String providerURL = null;
    for (Iterator itr = providerURLs.iterator(); itr.hasNext();) {
      providerURL = (String) itr.next();
      if (logger.isDebugEnabled()) {
        logger.debug("Connecting to JMS server at: " + providerURL);
      }
      try {
        // Create a TopicConnection using the topic factory.
        connection = descriptor.createTopicConnection(providerURL);
        // Create a TopicSession.
        session = descriptor.createTopicSession(connection, transactedJMSSession,
            sessionAckMode);

        // On success, providerURL still holds the URL that connected, and that URL is the one used
        // for the topic lookup.
        break; // first successful attempt we break out of the loop
      } catch (ServiceException e) {
        // Just log the exception and keep trying to get to an available provider URL
        logger.error("Unable to establish JMS connectivity to " + providerURL
            + " due to exception: ", e);
        // Releases whatever was opened for the failed URL before the next one is tried.
        JmsUtils.closeSession(session);
        session = null;
        JmsUtils.closeConnection(connection);
        connection = null;
        if (itr.hasNext()) {
          logger.error("...Attempting fallback to lower priority providerURL");
          continue;
        } 
        // Only the last URL's failure is rethrown. Failures on earlier URLs are logged and
        // skipped.
        throw e;
      }
    } // connection attempts


    TopicPublisher publisher = null;
    try {
      // Create a publisher on the server-address specific topic
      publisher = session.createPublisher(descriptor.getTopic(providerURL));

      // Set the delivery mode, priority, and time to live.
      publisher.setDeliveryMode(deliverymode);
      // The priority and time-to-live apply to every message sent by this publisher, which here is
      // a single message.
      publisher.setPriority(priority);
      publisher.setTimeToLive(timeToLive);

      // Timestamps and message IDs stay enabled, so the provider assigns both on publish.
      publisher.setDisableMessageTimestamp(false);
      // Set Message ID false. Use GUID if necessary
      publisher.setDisableMessageID(false);

      // Create a Message Object
      Message jmsMessage = createJMSMessageByType(session, object,
          properties);
      // Send the Message.
      publisher.publish(jmsMessage);

    }catch (MessageFormatException e) {
      // The subclasses of JMSException are caught before JMSException itself so each keeps its own
      // message.
      throw new JMSServiceException("Invalid meessage format.", e);
    }catch (InvalidDestinationException e) {
      throw new JMSServiceException("Invalid message queue.", e);
    }catch (JMSException e) {
      throw new JMSServiceException("Failed to send a meessage.", e);
    }catch (UnsupportedOperationException e) {
      // An UnsupportedOperationException from the provider is reported as a JMSServiceException.
      throw new JMSServiceException("Missing a valid queue.", e);
    }finally {
      // Closing happens in reverse order of creation. close(session) commits a transacted session
      // before closing it.
      JmsUtils.closeMessageProducer(publisher);
      publisher = null;
      close(session);
      session = null;
      JmsUtils.closeConnection(connection);
      connection = null;

    }

  }

}
