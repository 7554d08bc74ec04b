/*
 * Wraps the received JMS message unchanged, so it can be handed to a builder as one argument.
 */
package gov.va.med.fw.hl7.builder;

import javax.jms.Message;

/**
 * A received JMS message, as input of the builder that makes a service's arguments from it.
 */
public class JMSMetaData {

	private final Message message;

	public JMSMetaData(Message message) {
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}
}
