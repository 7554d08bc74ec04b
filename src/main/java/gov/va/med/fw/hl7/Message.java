/*
 * Holds the raw text unchanged. Subclasses such as HL7Message parse it on demand, and only the
 * text is serialized.
 */
package gov.va.med.fw.hl7;

import java.io.Serializable;

/**
 * A message in its text form.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = -244330924567232131L;

	private final String messageData;

	public Message(String messageData) {
		this.messageData = messageData;
	}

	public String getMessageData() {
		return messageData;
	}
}
