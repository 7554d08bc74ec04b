/*
 * Turns trigger events into JMS messages. trigger and processTriggerAware both end in
 * processTriggerEvent. That method picks a producer from destinations by the name of the
 * identity's destination type, sets the message-type and initiator properties, and sends the event
 * itself as the message body. destinations must be set before afterPropertiesSet runs, and a
 * missing producer is reported as a ServiceException.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.jms.QueueMessageProducer;
import gov.va.med.fw.service.jms.TopicMessageProducer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.Validate;

/**
 * Sends trigger events as JMS messages to the destination configured for their destination type
 * (a queue or topic producer by type name). The message type is the event's name, which names the
 * ServiceDescriptor that serves it; the initiator is the logged in user, else this router.
 */
public class TriggerRouter extends AbstractComponent implements TriggerableService {

	public static final String MESSAGE_TYPE = "Message_Type";
	public static final String MESSAGE_INITIATER = "Message_Initiater";

	private Map destinations = null;

	public void setDestinations(Map destinations) {
		this.destinations = destinations;
	}

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Validate.notEmpty throws IllegalArgumentException on a null or empty map, so a router
		// without destinations fails at startup rather than on its first event.
		Validate.notEmpty(destinations, "A map of trigger destinations must be configured");
	}

	public void trigger(TriggerEvent triggerEvent) throws ServiceException {
		processTriggerEvent(triggerEvent);
	}

	public void processTriggerEvent(TriggerEvent event) throws ServiceException {
		Validate.notNull(event.getName(), "A trigger event must have a name");
		TriggerIdentity identity = event.getTriggerIdentity();
		// A missing identity or a missing destination type is handled like an unmapped type:
		// either way producer stays null.
		Object producer = identity == null || identity.getDestinationType() == null ? null
				: destinations.get(identity.getDestinationType().getName());
		if (producer == null)
			throw new ServiceException("No destination is configured for trigger event " + event);
		SecurityContext context = SecurityContextHelper.getSecurityContext();
		Properties properties = new Properties();
		properties.setProperty(MESSAGE_TYPE, event.getName());
		// Without a security context the initiator falls back to the router's short class name,
		// TriggerRouter.
		properties.setProperty(MESSAGE_INITIATER, context != null ? SecurityContextHelper.getUserName(context.getUserPrincipal())
				: ClassUtils.getShortClassName(getClass()));
		// Any value that is not a QueueMessageProducer is cast to TopicMessageProducer, so the map
		// must hold only those two kinds.
		if (producer instanceof QueueMessageProducer)
			((QueueMessageProducer) producer).send(event, properties);
		else
			((TopicMessageProducer) producer).publish(event, properties);
	}

	/**
	 * Routes every event the object collected, then clears them.
	 */
	public void processTriggerAware(TriggerAware triggerAware) throws ServiceException {
		// Iterates over a copy, so changes to the live set while routing do not disturb the
		// iteration.
		for (Iterator i = new ArrayList(triggerAware.getTriggerEvents()).iterator(); i.hasNext();)
			processTriggerEvent((TriggerEvent) i.next());
		// The events are cleared only after all of them were sent. If one send throws, nothing is
		// cleared, and the events already sent stay in the set too.
		triggerAware.clearTriggerEvents();
	}
}
