/*
 * Raises a fixed-name event whose identity holds the application id and the person, so all the
 * data needed for processing travels in the identity.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.math.BigDecimal;

/**
 * Asks for a submitted VOA application to be processed.
 */
public class VOATriggerEvent extends TriggerEvent {

	private static final long serialVersionUID = -8839716209271937463L;

	public static final String NAME = "processVoaApplication";

	public VOATriggerEvent(BigDecimal applicationId, Person person) {
		super(NAME, null, new VOATriggerIdentity(applicationId, person));
	}
}
