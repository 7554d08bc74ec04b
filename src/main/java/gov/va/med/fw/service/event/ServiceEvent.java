/*
 * Abstract base for the framework's events: subclasses pass their source up to Spring's
 * ApplicationEvent, which records it along with the creation time.
 */
package gov.va.med.fw.service.event;

import org.springframework.context.ApplicationEvent;

/**
 * An event published in the application context for the listener services.
 */
public abstract class ServiceEvent extends ApplicationEvent {

	private static final long serialVersionUID = -3411245412939364391L;

	protected ServiceEvent(Object source) {
		super(source);
	}
}
