/*
 * Keyed entity carrying only a practitioner identifier string, read and written through a plain
 * getter and setter with no checks.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A health care provider (practitioner) known to the program.
 */
public class HealthCareProvider extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4730985061122904413L;

	private String practitionerId;

	public String getPractitionerId() {
		return practitionerId;
	}

	public void setPractitionerId(String practitionerId) {
		this.practitionerId = practitionerId;
	}
}
