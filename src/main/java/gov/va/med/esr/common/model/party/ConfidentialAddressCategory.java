/*
 * Links one confidential-address category type to its owning Person. setPerson passes the old and
 * the new owner to validateOwner before it changes the field, and toString prints only the type,
 * not the person.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.ConfidentialAddressCategoryType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A category (kind of correspondence) the confidential address of a person is used for.
 */
public class ConfidentialAddressCategory extends AbstractKeyedEntity {

	private static final long serialVersionUID = -8121785003358290731L;

	private Person person;
	private ConfidentialAddressCategoryType type;

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		// The call comes before the assignment, so it still sees the previous owner when the
		// person is replaced or cleared with null.
		validateOwner(this.person, person);
		this.person = person;
	}

	public ConfidentialAddressCategoryType getType() {
		return type;
	}

	public void setType(ConfidentialAddressCategoryType type) {
		this.type = type;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type);
	}
}
