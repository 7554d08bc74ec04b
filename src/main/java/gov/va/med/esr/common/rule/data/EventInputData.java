/*
 * Rule input for events, built from a person and its stored copy.
 */
package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.person.Person;

/**
 * Input of the event rules: the person whose changes raise events (incoming and result) and its
 * stored copy (pristine).
 */
public class EventInputData extends PersonInputData {

	private static final long serialVersionUID = -4521383413802867185L;

	public EventInputData(Person person, Person pristine) {
		// The same person is passed as both incoming and result data, so the rules see its changes
		// only against pristine.
		super(person, person, pristine);
	}
}
