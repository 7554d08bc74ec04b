/*
 * Sends one message to a queue, connecting to the first JMS provider URL in the descriptor that
 * accepts a connection. The connection, session and queue are created again for every send and
 * closed afterwards, so no sender outlives a call. Each URL in the descriptor's list is tried in
 * order. A ServiceException on one URL closes whatever was opened and moves on, and only the last
 * URL's failure reaches the caller. After connecting, the message is built through the inherited
 * createJMSMessageByType. Sender, session and connection are then closed, and closing the session
 * commits it when it is transacted.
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
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.springframework.jms.support.JmsUtils;

/**
 * Provide a specialized implementation of
 * {@link AbstractMessageProducerService} using
 * {@link javax.jms.QueueSender}. This object is serializable so it can be
 * sent across the processes. However, this implementation has no long-living
 * reference to a {@link javax.jms.QueueSender}.
 * 
 * <br>
 * Please see the actual {@link AbstractMessageProducerService}
 * 
 */
public class QueueMessageProducerService extends
AbstractMessageProducerService implements QueueMessageProducer {

  private static final long serialVersionUID = 2808696406833332275L;

  /**
   * Must be set before use. afterPropertiesSet rejects a null descriptor, and send reads the
   * provider URLs and the queue from it.
   */
  private QueueDescriptor descriptor = null;


  /**
   * @return Returns the descriptor.
   */
  public QueueDescriptor getDescriptor() {
    return this.descriptor;
  }


  /**
   * @param queueDescriptor The descriptor to set.
   */
  public void setDescriptor(QueueDescriptor queueDescriptor) {
    this.descriptor = queueDescriptor;
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.AbstractMessageProducerService#afterPropertiesSet()
   */
  @Override
  public void afterPropertiesSet() throws Exception {
    super.afterPropertiesSet();
    // Fails bean initialisation early, so a missing descriptor is caught at startup and not on the
    // first send.
    if (this.descriptor == null) {
      throw new ServiceConfigurationException(
          "Required JMS descriptor property needs to be configured");
    }
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.MessageProducer#send(java.util.Properties,
   * java.lang.Object)
   */
  public void send(Object object, Properties properties)
      throws ServiceException {
    // Uses the JMS default delivery mode and priority. A time-to-live of 0 means the message never
    // expires.
    send(object, properties, Message.DEFAULT_DELIVERY_MODE,
        Message.DEFAULT_PRIORITY, 0);
  }


  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.jms.MessageProducer#send(java.util.Properties,
   * java.lang.Object, int, int, long)
   */
  public void send(Object object, Properties properties, int deliverymode,
      int priority, long timeToLive) throws ServiceException {

    // Both a payload and at least one property are required. An empty Properties object is
    // rejected even though the message itself could be sent without one.
    if ((object == null) || (properties == null) || (properties.isEmpty())) {
      throw new ServiceConfigurationException(
      "Invalid message and properties");
    }

    QueueConnection connection = null;
    QueueSession session = null;
    Queue queue = null;

    // The session is transacted exactly when distributed transactions are not supported, and close
    // later commits it.
    boolean transactedJMSSession = !isSupportsDistributedTransactions();
    int sessionAckMode = getSessionAcknowledgeMode();

    // Failover logic: iterate the list of jms providers in order of
    // primary, secondary(failover) servers
    List providerURLs = descriptor.getProviderURLs();
    // The URLs are tried in list order, so the first entry is the preferred provider.
    for (Iterator itr = providerURLs.iterator(); itr.hasNext();) {
      String providerURL = (String) itr.next();
      if (logger.isDebugEnabled()) {
        logger.debug("Connecting to JMS server at: " + providerURL);
      }
      try {
        // Create a QueueConnection using the queue factory.
        connection = descriptor.createQueueConnection(providerURL);
        // Create a QueueSession.
        session = descriptor.createQueueSession(connection, transactedJMSSession,
            sessionAckMode);

        // Create a server-address specific queue object
        queue = descriptor.getQueue(providerURL);

        // Stops at the first URL where connection, session and queue lookup all succeed, leaving
        // those three set for the send below.
        break; // first successful attempt we break out of the loop
      } catch (ServiceException e) {
        logger.error("Unable to establish JMS connectivity to " + providerURL
            + " due to exception: ", e);
        // Releases whatever was opened for the failed URL before the next attempt, so a half-built
        // connection is not left open.
        JmsUtils.closeSession(session);
        session = null;
        JmsUtils.closeConnection(connection);
        connection = null;
        if (itr.hasNext()) {
          logger.error("...Attempting fallback to lower priority providerURL");
          continue;
        } 
        // Reached only for the last URL, so the caller sees the failure from the lowest-priority
        // provider.
        throw e;
      }
    } // connection attempts


    QueueSender sender = null;
    try {
      sender = session.createSender(queue);

      // Set the delivery mode, priority, and time to live.
      sender.setDeliveryMode(deliverymode);
      sender.setPriority(priority);
      sender.setTimeToLive(timeToLive);

      // Timestamps and message IDs stay enabled, so the provider assigns both on send.
      sender.setDisableMessageTimestamp(false);
      // Set Message ID false. Use GUID if necessary
      sender.setDisableMessageID(false);

      // Create a Message Object
      Message jmsMessage = createJMSMessageByType(session, object,
          properties);
      // Send the Message.
      sender.send(jmsMessage);

    }catch (MessageFormatException e) {
      // MessageFormatException and InvalidDestinationException are subclasses of JMSException.
      // They must be caught before it to keep their own messages.
      throw new JMSServiceException("Invalid meessage format.", e);
    }catch (InvalidDestinationException e) {
      throw new JMSServiceException("Invalid message queue.", e);
    }catch (JMSException e) {
      throw new JMSServiceException("Failed to send a meessage.", e);
    }catch (UnsupportedOperationException e) {
      // An UnsupportedOperationException from the provider is treated as a missing queue.
      throw new JMSServiceException("Missing a valid queue.", e);
    }finally {
      // Resources are closed in reverse order of creation. close(session) also commits a
      // transacted session before closing it.
      JmsUtils.closeMessageProducer(sender);
      sender = null;
      close(session);
      session = null;
      JmsUtils.closeConnection(connection);
      connection = null;

    }

  }

}
