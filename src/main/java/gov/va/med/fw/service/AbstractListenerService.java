/*
 * Spring passes every application event to onApplicationEvent, and only ServiceEvents reach
 * processServiceEvent. processException gives subclasses one place to log a failure together with
 * its source.
 */
package gov.va.med.fw.service;

import gov.va.med.fw.service.event.ServiceEvent;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * A service that processes the ServiceEvents published in its application context.
 */
public abstract class AbstractListenerService extends AbstractComponent implements ApplicationListener {

	public void onApplicationEvent(ApplicationEvent event) {
		// All other event types are ignored without logging.
		if (event instanceof ServiceEvent)
			processServiceEvent((ServiceEvent) event);
	}

	protected abstract void processServiceEvent(ServiceEvent event);

	/**
	 * Logs an exception raised while processing an event from the given source.
	 */
	protected void processException(Exception e, Object source) {
		logger.error("Failed to process an event from " + source, e);
	}
}
