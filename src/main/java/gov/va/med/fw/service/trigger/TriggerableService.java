/*
 * A single-method contract; TriggerRouter implements it by routing the event to its JMS
 * destination.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.ServiceException;

/**
 * A service that acts on trigger events.
 */
public interface TriggerableService {

	public void trigger(TriggerEvent triggerEvent) throws ServiceException;
}
