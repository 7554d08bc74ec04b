/*
 * Serializable value that holds an SSN as free text; nothing here checks its format or strips its
 * dashes.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Social security number sent by IVM.
 */
public class SSNInfo extends ExternalComponent {

	private static final long serialVersionUID = 2374622108467425513L;

	private String ssnText;

	public String getSsnText() {
		return ssnText;
	}

	public void setSsnText(String ssnText) {
		this.ssnText = ssnText;
	}
}
