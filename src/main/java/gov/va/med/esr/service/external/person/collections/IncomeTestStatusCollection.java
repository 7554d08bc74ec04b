/*
 * Carries an array of IncomeTestStatusInfo as an ExternalComponent; the accessors store and return
 * the given array reference as is.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.IncomeTestStatusInfo;

/**
 * Statuses of an income test sent by IVM.
 */
public class IncomeTestStatusCollection extends ExternalComponent {

	private static final long serialVersionUID = 4467015432950183626L;

	/**
	 * Stays null until setStatus is called.
	 */
	private IncomeTestStatusInfo[] status;

	public IncomeTestStatusInfo[] getStatus() {
		return status;
	}

	public void setStatus(IncomeTestStatusInfo[] status) {
		this.status = status;
	}
}
