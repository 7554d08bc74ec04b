/*
 * Keyed entity holding a person's entity key and a submitter description. Both are plain settable
 * fields with no checks, and its string form appends both after whatever the base class writes.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A record that a person was changed, and by whom.
 */
public class PersonChangeLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2313961843005276830L;

	private PersonEntityKey personEntityKey;
	private String submitterDescription;

	public PersonEntityKey getPersonEntityKey() {
		return personEntityKey;
	}

	public void setPersonEntityKey(PersonEntityKey personEntityKey) {
		this.personEntityKey = personEntityKey;
	}

	public String getSubmitterDescription() {
		return submitterDescription;
	}

	public void setSubmitterDescription(String submitterDescription) {
		this.submitterDescription = submitterDescription;
	}

	/**
	 * Calls the base first so its fields lead the output. Either field may be null, and
	 * ToStringBuilder then prints it as a null marker.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personEntityKey", personEntityKey).append("submitterDescription", submitterDescription);
	}
}
