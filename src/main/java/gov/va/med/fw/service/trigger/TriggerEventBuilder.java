/*
 * Converts a received JMS message back into the arguments of the service method that handles the
 * trigger event.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.hl7.builder.JMSMetaData;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import javax.jms.ObjectMessage;

/**
 * Builds the arguments of the service method that serves a routed trigger event: the event's
 * Object[] payload when it has one, else the event itself.
 */
public class TriggerEventBuilder implements Builder {

	public Object build(Object input) throws BuilderException {
		Object body;
		try {
			// Any failure while unwrapping becomes a BuilderException: input that is not
			// JMSMetaData, a message that is not an ObjectMessage, or a failing JMS read.
			body = ((ObjectMessage) ((JMSMetaData) input).getMessage()).getObject();
		} catch (Exception e) {
			throw new BuilderException("Not a trigger event message: " + input, e);
		}
		if (!(body instanceof TriggerEvent))
			throw new BuilderException("Not a trigger event: " + body);
		Object payload = ((TriggerEvent) body).getPayload();
		// An event whose payload is {id, date} yields that two-element array, while an event whose
		// payload is a single String yields the event itself.
		return payload instanceof Object[] ? payload : body;
	}
}
