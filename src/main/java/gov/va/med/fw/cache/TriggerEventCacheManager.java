/*
 * Keeps one set of trigger events per thread, adding to it until removeTriggerEvents clears it.
 */
package gov.va.med.fw.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the trigger events raised on the current thread until they are taken and removed.
 */
public class TriggerEventCacheManager {

	private final ThreadLocal triggerEvents = new ThreadLocal();

	/**
	 * @return the live set of this thread's cached events, or null when none are cached
	 */
	public Set getTriggerEvents() {
		return (Set) triggerEvents.get();
	}

	/**
	 * Adds the events to this thread's cached events.
	 */
	public void storeTriggerEvents(Set events) {
		Set cached = getTriggerEvents();
		if (cached == null)
			triggerEvents.set(new HashSet(events));
		else
			cached.addAll(events);
	}

	public void removeTriggerEvents() {
		triggerEvents.remove();
	}
}
