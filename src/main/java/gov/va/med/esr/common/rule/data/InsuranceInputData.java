package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.insurance.Medicare;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;

public class InsuranceInputData extends BaseData {
	private static final long serialVersionUID = -6555824409734977721L;
	private InsurancePolicy insurancePolicy  = null;
	
	/**
	 * Construct a InsuranceInputData object.
	 * 
	 * @param incomingInsurancePolicy
	 */
	public InsuranceInputData(InsurancePolicy incomingInsurancePolicy) {
		// Sets no person data. Only the policy is available to rules.
		this.insurancePolicy  = incomingInsurancePolicy;
	}	
	/**
	 * Construct a InsuranceInputData object.
	 * 
	 * @param incoming
	 * @param result
	 * @param pristine
	 * @param isUpdatedFromGUI 
	 * @param sendingFacility 
	 */
	public InsuranceInputData(InsurancePolicy incoming, Person result,
			Person pristine, boolean isUpdatedFromGUI, VAFacility sendingFacility) {

		this.insurancePolicy = incoming;
		
		//Set the property
		this.setIncomingData(incoming.getPerson());
		// incoming must be non-null. Its owning person is used as the incoming data on the line
		// above.
		this.setResultData(result);
		this.setPristineData(pristine);
		this.setDataFromGUI(isUpdatedFromGUI);
		this.setSendingFacility(sendingFacility);

	}	
	/**
	 * Construct a InsuranceInputData object
	 * 
	 * @param result
	 * @param insurancePolicy
	 */
	public InsuranceInputData(Person result, InsurancePolicy insurancePolicy) {
		// Incoming person data is not set here, only the result person.
		this.setResultData(result);
		this.insurancePolicy = insurancePolicy;
	}
	
	public InsurancePolicy getIncomingInsurancePolicy() {
		return this.insurancePolicy;
	}
	
	/**
	 * Returns null both for a null policy and for a policy of another type.
	 */
	public Medicare getIncomingMedicare() {
		//Only return the incoming data when it is Medicare
		return (insurancePolicy instanceof Medicare? (Medicare)insurancePolicy : null);
	}
	
	public PrivateInsurance getIncomingPrivateInsurance() {
		//Only return the incoming data when it is PrivateInsurance
		return (insurancePolicy instanceof PrivateInsurance ? (PrivateInsurance)insurancePolicy : null);
	}
}
