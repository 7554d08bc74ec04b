package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.person.Person;

public class DependentFinancialsInputData extends FinancialInputData {
	
	private static final long serialVersionUID = -1217076929628010982L;
	private DependentFinancials incomingDependentFinancials = null;

	/**
	 * Construct a DependentFinancialsInputData object.
	 * 
	 * @param incomingDependentFinancals
	 * @param incomingV19
	 * @param resultVeteran
	 * @param isUpdateFromGUI 
	 */
	public DependentFinancialsInputData(
			DependentFinancials incomingDependentFinancals, Person incomingV19,
			Person resultVeteran, boolean isUpdateFromGUI) {

		//Set the input to Rules engine
		setIncomingDependentFinancials(incomingDependentFinancals);
		// The incoming V19 person becomes the incoming data. No pristine data is set.
		this.setIncomingData(incomingV19);
		
		this.setResultData(resultVeteran); //Dependents also have access to the result data

		// The flag goes to setDemographicUpdate, not setDataFromGUI, so isDataFromGUI stays false.
		this.setDemographicUpdate(isUpdateFromGUI);

	}

	public void setIncomingDependentFinancials(DependentFinancials incomingDependentFinancials) {
		this.incomingDependentFinancials = incomingDependentFinancials;
	}

	public DependentFinancials getIncomingDependentFinancials() {
		return incomingDependentFinancials;
	}
}
