/*
 * Carries an array of DependentFinancialsInfo as an ExternalComponent; the setter stores the array
 * reference it is given and the getter returns that same reference.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.DependentFinancialsInfo;

/**
 * Dependent financials of a financial statement sent by IVM.
 */
public class DependentFinancialsCollection extends ExternalComponent {

	private static final long serialVersionUID = 1881259801111728852L;

	/**
	 * Stays null until setDependentFinancials is called.
	 */
	private DependentFinancialsInfo[] dependentFinancials;

	public DependentFinancialsInfo[] getDependentFinancials() {
		return dependentFinancials;
	}

	public void setDependentFinancials(DependentFinancialsInfo[] dependentFinancials) {
		this.dependentFinancials = dependentFinancials;
	}
}
