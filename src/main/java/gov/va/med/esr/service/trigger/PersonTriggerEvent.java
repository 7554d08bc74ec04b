/*
 * Base event for triggers about one person. The event name is copied from a
 * CommonTriggerIdentity's built name at construction. The person id is set afterwards and takes
 * part in equality, so events for different persons stay distinct in collections.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerIdentity;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A trigger event about a person. It is named after its identity; two events are equal when
 * class, name, identity and person id are.
 */
public class PersonTriggerEvent extends TriggerEvent {

	private static final long serialVersionUID = -1428375470918824536L;

	private PersonEntityKey personId;

	/**
	 * Not part of equals or hashCode, so two events that differ only in identity traits are equal.
	 */
	private PersonIdentityTraits identityTraits;

	public PersonTriggerEvent(TriggerIdentity triggerIdentity) {
		// An identity that is not a CommonTriggerIdentity leaves the event without a name. The
		// name is read once here and stored by the superclass.
		super(triggerIdentity instanceof CommonTriggerIdentity ? ((CommonTriggerIdentity) triggerIdentity).getName()
				: null, null, triggerIdentity);
	}

	public PersonTriggerEvent(CommonTrigger.DestinationType destinationType, CommonTrigger.TargetType targetType,
			CommonTrigger.DispatchType dispatchType, PersonTrigger.DataType dataType) {
		// Builds the identity from the four types, then names the event through the constructor
		// above.
		this(new PersonTriggerIdentity(destinationType, targetType, dispatchType, dataType));
	}

	public PersonEntityKey getPersonId() {
		return personId;
	}

	public void setPersonId(PersonEntityKey personId) {
		this.personId = personId;
	}

	public PersonIdentityTraits getIdentityTraits() {
		return identityTraits;
	}

	public void setIdentityTraits(PersonIdentityTraits identityTraits) {
		this.identityTraits = identityTraits;
	}

	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass())
			return false;
		PersonTriggerEvent e = (PersonTriggerEvent) o;
		// BulletinTriggerEvent inherits this, so bulletins with different data-type names stay
		// unequal even though their BULLETIN identities are equal.
		return new EqualsBuilder().append(getName(), e.getName()).append(getTriggerIdentity(), e.getTriggerIdentity())
				.append(personId, e.personId).isEquals();
	}

	public int hashCode() {
		// Uses the same three values as equals, keeping equal events on equal hash codes.
		return new HashCodeBuilder().append(getName()).append(getTriggerIdentity()).append(personId).toHashCode();
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personId", personId);
	}
}
