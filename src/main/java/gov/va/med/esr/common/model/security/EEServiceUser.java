/*
 * Keyed entity holding only a name beside what its parent class provides.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A user of the enrollment and eligibility service.
 */
public class EEServiceUser extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3563022639573489508L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
