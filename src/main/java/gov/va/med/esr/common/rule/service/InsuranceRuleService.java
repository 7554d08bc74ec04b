package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.Serializable;
import java.util.Set;

/**
 * Implementations must be Serializable, so every field they hold must be serializable or
 * transient.
 */
public interface InsuranceRuleService extends Serializable
{
		/**
		 * processMedicaidFactor and manageMedicaidFactor take the same parameter types, so only
		 * the name selects which one runs.
		 */
		public void processMedicaidFactor(MedicaidFactor medicaidFactor, 
				Person person) throws ServiceException;
		
		/**Handle Medicaid information from iES. If Eligibility Factor 'MEDICAID' is present,
		 * update appropriately, but deal with no Eligibility Factor detail. 
		 * If the ESRPerson already contains an RO action, OIS should have no need to send; 
		 * BUT if they do, resolve.
		 * 
		 * @param medicaidFactor
		 * @param existing PersonVO prior to updates.
		 * @throws ServiceException
		 */
		public void manageMedicaidFactor(MedicaidFactor medicaidFactor, Person existing) throws ServiceException;

		/**
		 * Unlike processInsurancePolicies below, this returns ValidationMessages instead of
		 * nothing. Both take a raw Set whose element type the compiler does not check.
		 */
		public ValidationMessages manageInsurancePolicies(Set changes, Person person, 
				VAFacility servingFacility) throws ServiceException;

		public void processInsurancePolicies(Set incoming, Person person, VAFacility servingFacility) throws ServiceException;
	
		/**Set the VoaSubmission.me_remote_status to ERROR_PENDING_APPROVAL at the
		 * proper time, if VOA eligibility on the current application WAS NOT YET SUBMITTED. Do NOT 
		 * make changes if the current status is NULL. Add needed remote status related logging.
		 * IMPORTANT: This call assumes that CancelDecline//Catastrophic Disability are already
		 * restored to their original ESR states, or up-to-date.
		 * 
		 * @param person Current ESR person.
		 * @throws ServiceException
		 */
		public void postProcessVOASubmissions(Set incoming, Person person, VAFacility servingFacility) throws ServiceException;

}
