/*
 * Identity that carries the submitted application's id and its person along the VOA destination
 * route.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.Person;

import java.math.BigDecimal;

/**
 * Identity of a VOA application trigger: the application and the person who submitted it.
 */
public class VOATriggerIdentity extends CommonTriggerIdentity {

	private static final long serialVersionUID = 2760412945398314521L;

	private BigDecimal applicationId;

	private Person person;

	public VOATriggerIdentity(BigDecimal applicationId, Person person) {
		super(CommonTrigger.DestinationType.VOA);
		this.applicationId = applicationId;
		this.person = person;
	}

	public BigDecimal getApplicationId() {
		return applicationId;
	}

	public Person getPerson() {
		return person;
	}

	protected String buildName() {
		// Appends the application id to the name; application 123 gives VOA-null-null-123.
		// Identities of different applications therefore differ, while the person plays no part in
		// equality.
		return super.buildName() + "-" + applicationId;
	}
}
