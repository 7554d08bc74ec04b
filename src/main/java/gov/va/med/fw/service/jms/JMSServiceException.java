/*
 * Checked exception used by the JMS producers to wrap JMS failures that occur while building and
 * sending a message, keeping the cause.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.service.ServiceException;

/**
 * The <b>JMSServiceException</b> is the base exception for all
 * JMS related errors within the application.
 * <br/>
 *
*/
public class JMSServiceException extends ServiceException {

  private static final long serialVersionUID = -838511740911173138L;

  /**
   * Create a new instance of <b>JMSServiceException</b>.
   */
  public JMSServiceException() {
    super();
  }


  /**
   * Create a new instance of <b>JMSServiceException</b>.
   * 
   * @param msg The error message
   */
  public JMSServiceException(String msg) {
    super(msg);
  }


  /**
   * Create a new instance of <b>JMSServiceException</b>.
   * 
   * @param msg The error message
   * @param cause The root cause of the error.
   */
  public JMSServiceException(String msg, Throwable cause) {
    // The cause is kept so that callers can reach the underlying JMSException or other error.
    super(msg, cause);
  }
}
