/*
 * Base class for JMS producers that builds a JMS message from a plain Java value and ends a
 * session when a send is done. Subclasses open a session, call createJMSMessageByType with it,
 * send the message, and then pass the session to close. The two bean properties decide how each
 * subclass opens its sessions. When distributed transactions are not supported, the session is
 * transacted and close commits it. The acknowledge mode is passed through when the session is
 * created.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.AbstractComponent;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Provides common operations across all configurations of
 * {@link MessageProducer}. Can also be used as a base for other types of
 * specialized {@link MessageProducer}.
 *
 * <li>
 * Since we are using an Service facade to invoke {@link #send} or
 * {@link #publish} in actual implementation class, we do not support true
 * global transactions including business process tier so we need to use local
 * transaction support that are available via a
 * {@link javax.jms.QueueSession} and {@link javax.jms.TopicSession}. In
 * this case, close() method will execute a commit(). If a different failure
 * occurs after the commit(), future messages will not sent accordingly. For
 * similar reason, a message will be sent at least once when error occurs inside
 * business process tier. Message will be sent multiple times with a chance
 * error has been occurred while doing messaging job.
 *
 * <li>
 * DISABLE_MESSAGE_ID to false to provide un-necessary unique id that can do
 * reply mechanism. If we disable the messageID, then we can set same messageID
 * at the Logging mechanism but not required now.
 *
 */
public abstract class AbstractMessageProducerService extends AbstractComponent
    implements MessageProducer {

  private static final long serialVersionUID = 2808696406833332275L;

  /**
   * Defaults to true, and subclasses then open non-transacted sessions. Set to false and they open
   * transacted sessions, which close commits.
   */
  private boolean supportsDistributedTransactions = true;

  // Add support for different Acknowledge modes.
  private int sessionAcknowledgeMode = Session.AUTO_ACKNOWLEDGE;


  /**
   * Commits the session if it is transacted and then closes it. Does nothing
   * if the session is null.
   */
  public void close(Session session) {

    // Records whether a commit failure is already being thrown, so that a later failure to close
    // cannot replace it.
    RuntimeException methodException = null;

    if (session != null) {
      try {
        // Only transacted Sessions may be committed.
        if (session.getTransacted()) {
          // Commit comes before close because closing a transacted session without committing
          // drops the messages sent in it.
          session.commit();
        }
      } catch (JMSException e) {
        logger.error("Failed to commit JMSSession", e);
        // The JMSException is wrapped as an unchecked IllegalStateException with the original as
        // its cause. The finally block still runs, so the session is closed even when the commit
        // fails.
        methodException = new IllegalStateException(
            "Failed to commit JMSSession");
        methodException.initCause(e);
        throw methodException;
      } finally {
        try {
          // Closing is always attempted, whether the commit succeeded, failed, or was skipped for
          // a non-transacted session.
          session.close();
        } catch (Exception e) {
          logger.error("Failed to close JMSSession", e);
          // When the commit already failed, a close failure is only logged, and the commit
          // exception is the one that reaches the caller.
          if (methodException == null) {
            methodException = new IllegalStateException(
                "Failed to close JMSSession");
            methodException.initCause(e);
            throw methodException;
          }
        }
      }
    }
  }


  /**
   * Create a appropriate JMS message to send by determining a type of
   * <code>data</code> parameter that passes into. It does support
   * <code>TextMessage</code>, <code>BytesMessage</code>,
   * <code>Map</code> and <code>ObjectMessage</code>. This implementation is
   * also bridged to send {@link gov.va.med.fw.hl7.Message}.
   * <ul>
   * <li>
   * If an object is a {@link gov.va.med.fw.hl7.Message}, then just
   * call {@link gov.va.med.fw.hl7.Message#getMessageData()}
   * method to retrieve the message text and then send it.
   * <li>
   * If an object is a {@link java.util.Map}, then create
   * <code>MapMessage</code> and call
   * {@link javax.jms.MapMessage#setObject(java.lang.String, Object)} with
   * keys and associated values.
   * </ul>
   *
   * @param session
   * {@link javax.jms.QueueSession} or
   * {@link javax.jms.TopicSession} to create appropriate
   * {@link javax.jms.Message}
   * @param data
   * entity to send a {@link javax.jms.MessageProducer}
   * @param properties
   * string properties to set on the message
   * @return a appropriate {@link javax.jms.Message}
   */
  protected Message createJMSMessageByType(Session session, Object data,
      Properties properties) throws JMSException {

    // The order of the checks matters: byte arrays, Strings and most Maps are also Serializable.
    // They must be matched before the final Serializable branch, or they would be sent as
    // ObjectMessages.
    Message jmsMessage = null;

    if (data instanceof byte[]) {
      jmsMessage = session.createBytesMessage();
      ((BytesMessage) jmsMessage).writeBytes((byte[]) (byte[]) data);
    } else if (data instanceof String) {
      jmsMessage = session.createTextMessage();
      ((TextMessage) jmsMessage).setText((String) data);
    } else if (data instanceof gov.va.med.fw.hl7.Message) {
      jmsMessage = session.createTextMessage();
      // Set HL7 message as a entire text.
      ((TextMessage) jmsMessage).setText(((gov.va.med.fw.hl7.Message) data)
          .getMessageData());
    } else if (data instanceof java.util.Map) {
      jmsMessage = session.createMapMessage();
      // Copy Map content to MapMessage
      Map map = (Map) data;
      // Each key becomes a MapMessage name through toString. For example, an Integer key 7 becomes
      // the name "7". Each value goes to setObject, which JMS limits to primitive wrappers, String
      // and byte arrays.
      Set keys = map.keySet();
      for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
        Object key = iterator.next();
        ((MapMessage) jmsMessage).setObject(key.toString(), map.get(key));
      }
    } else if (data instanceof java.io.Serializable) {
      jmsMessage = session.createObjectMessage();
      ((ObjectMessage) jmsMessage).setObject((Serializable) data);
    } else {
      // Reached only for values that are not Serializable.
      throw new MessageFormatException(
          "Invalid object format.  Object must be serializable");
    }

    // If there are any properties to be sent along with the message body,
    // then set those properties.
    Enumeration names = properties.keys();
    // The properties must not be null. Only entries stored directly in this Properties object are
    // copied, because keys() does not include defaults. Each one is set as a String property
    // through getProperty.
    while (names.hasMoreElements()) {
      String key = names.nextElement().toString();
      jmsMessage.setStringProperty(key, properties.getProperty(key));
    }

    return jmsMessage;
  }


  /**
   * @return Returns the supportsDistributedTransactions.
   */
  public boolean isSupportsDistributedTransactions() {
    return this.supportsDistributedTransactions;
  }


  /**
   * @param supportsGlobalTransactions The supportsDistributedTransactions to
   * set.
   */
  public void setSupportsDistributedTransactions(
      boolean supportsGlobalTransactions) {
    this.supportsDistributedTransactions = supportsGlobalTransactions;
  }


  /**
   * @return Returns the acknowledge mode to be used
   * in non-transactional jms queue sessions
   */
  public int getSessionAcknowledgeMode() {
    return this.sessionAcknowledgeMode;
  }


  /**
   * @param sessionAcknowledgeMode acknowledge mode to be used
   * for non-transactional jms queue sessions
   */
  public void setSessionAcknowledgeMode(int sessionAcknowledgeMode) {
    // The value is not checked here. It goes unchanged to session creation in the subclasses.
    this.sessionAcknowledgeMode = sessionAcknowledgeMode;
  }

}
