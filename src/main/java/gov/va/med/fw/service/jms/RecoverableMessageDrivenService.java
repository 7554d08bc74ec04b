/*
 * Message-driven service whose processing failures always propagate out of onMessage after being
 * handled, instead of being swallowed.
 */
package gov.va.med.fw.service.jms;

/**
 * This is a base JMS Consumer service that fails any exception that propagates to it in an attempt
 * to cause the messages to be "undone".  This is done to allow recoverable messages to be re-consumed
 * and re-processed in the case of a servers temporary failure.
 *
 *
 */
public class RecoverableMessageDrivenService extends MessageDrivenService {

  private static final long serialVersionUID = -5199741911584462238L;
  
  /**
  * Determines whether or not the consumption of the message
  * should fail when an exception is thrown.  This returns
  * true, overriding the default value for subclasses.
  */
  protected boolean shouldFailConsumption(Throwable t) {
    // Always true, so every failure in onMessage is rethrown once the exception handler has run.
    return true;
  }
}
