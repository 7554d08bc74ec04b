/*
 * Carries an array of SpouseFinancialsInfo as an ExternalComponent; the setter keeps the given
 * array reference and the getter hands back that same reference.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;

/**
 * Spouse financials of a financial statement sent by IVM.
 */
public class SpouseFinancialsCollection extends ExternalComponent {

	private static final long serialVersionUID = -1980924515244357867L;

	/**
	 * Stays null until setSpouseFinancials is called.
	 */
	private SpouseFinancialsInfo[] spouseFinancials;

	public SpouseFinancialsInfo[] getSpouseFinancials() {
		return spouseFinancials;
	}

	public void setSpouseFinancials(SpouseFinancialsInfo[] spouseFinancials) {
		this.spouseFinancials = spouseFinancials;
	}
}
