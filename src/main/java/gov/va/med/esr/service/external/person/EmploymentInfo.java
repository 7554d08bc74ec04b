/*
 * Serializable employment value that holds only the retirement date.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Employment sent by IVM. The retirement date is kept as the text received.
 */
public class EmploymentInfo extends ExternalComponent {

	private static final long serialVersionUID = 7313201117966000660L;

	/**
	 * Kept as the text received, not as a Date, so nothing here checks its format and readers must
	 * parse it themselves.
	 */
	private String retirementDate;

	public String getRetirementDate() {
		return retirementDate;
	}

	public void setRetirementDate(String retirementDate) {
		this.retirementDate = retirementDate;
	}
}
