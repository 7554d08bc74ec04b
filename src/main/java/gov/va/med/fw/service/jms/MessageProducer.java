package gov.va.med.fw.service.jms;

import java.io.Serializable;

/**
 * A service that sends messages to a JMS destination.
 */
public interface MessageProducer extends Serializable {
}
