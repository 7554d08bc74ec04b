/*
 * Financial statement holding two collections, one of spouse financials and one of dependent
 * financials; each setter replaces its collection whole.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.DependentFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.SpouseFinancialsCollection;

/**
 * Financial statement sent by IVM with its spouse and dependent financials.
 */
public class FinancialStatementInfo extends ExternalComponent {

	private static final long serialVersionUID = -7445136806731061951L;

	/**
	 * Null until set, since nothing here creates an empty collection, so readers must handle null.
	 */
	private SpouseFinancialsCollection spouseFinancialsList;
	/**
	 * Follows the same rule as the spouse list: null until set, with no empty default.
	 */
	private DependentFinancialsCollection dependentFinancialsList;

	public SpouseFinancialsCollection getSpouseFinancialsList() {
		return spouseFinancialsList;
	}

	public void setSpouseFinancialsList(SpouseFinancialsCollection spouseFinancialsList) {
		this.spouseFinancialsList = spouseFinancialsList;
	}

	public DependentFinancialsCollection getDependentFinancialsList() {
		return dependentFinancialsList;
	}

	public void setDependentFinancialsList(DependentFinancialsCollection dependentFinancialsList) {
		this.dependentFinancialsList = dependentFinancialsList;
	}
}
