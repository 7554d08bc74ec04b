/*
 * Keyed entity holding only a name, without the field set that EEServiceRequest carries.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A request type of the enrollment and eligibility service, without its users.
 */
public class EEServiceRequestLite extends AbstractKeyedEntity {

	private static final long serialVersionUID = -196171766685235976L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
