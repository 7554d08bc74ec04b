/*
 * Implemented by objects that gather TriggerEvents; TriggerRouter.processTriggerAware routes the
 * collected set and then calls clearTriggerEvents.
 */
package gov.va.med.fw.service.trigger;

import java.util.Set;

/**
 * Collects the trigger events raised while it was used.
 */
public interface TriggerAware {

	/**
	 * @return the live set of collected TriggerEvents
	 */
	public Set getTriggerEvents();

	public void clearTriggerEvents();
}
