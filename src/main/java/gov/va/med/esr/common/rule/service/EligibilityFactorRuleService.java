package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentOverride;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationServiceException;

import java.io.Serializable;

/**
 * Defines service methods for processing eligibility factors, such as special circumstances.
 */
public interface EligibilityFactorRuleService extends Serializable 
{
    /**
     * Processes the incoming service connection awards associated with the person. This method will find any 
     * changes in the current set of service connection awards vs those in the provided set. Changes include 
     * ADDs, MODs, and inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingServiceConnectionAward the incoming set of service connection awards
     * @param person the subject of the eligibilities
     * @throws ServiceException if an error occurs
     */
    public void processServiceConnectionAward(ServiceConnectionAward incomingServiceConnectionAward, Person person) 
	    throws ServiceException;
	/**
     * Processes the incoming monetary benefit awards associated with the person.
     * 
     * @param incomingMonetaryBenefitAward the incoming set of monetary benefit awards
     * @param person the subject of the monetary benefit awards
     * @throws ServiceException if an error occurs
     */
    public void processMonetaryBenefitAward(MonetaryBenefitAward incomingMonetaryBenefitAward, Person person) 
        throws ServiceException;
    /**
     * Manages the incoming monetary benefit award for the subject of the monetary benefit award.
     * 
     * @param monetaryBenefitAward the incoming monetary benefit award
     * @param person the subject of the monetary benefit award
     * @throws ServiceException if an error occurs
     */
    public void manageMonetaryBenefitAward(MonetaryBenefitAward monetaryBenefitAward, Person person) 
        throws ServiceException;
    
  /**
     * Applies special circumstances which may arise from the update of the incoming person's demographic information and special factor info
     * <OL>
     *  <LI>Affects changes in deceased status</LI>
     *  <LI>Affects changes in special factors (Atomic Vets, etc)</LI>  
     * </OL>
     * 
     * @param incomingPerson the person to be updated
     * @param origin the facility of origin for this person data
     * @param origPerson the original person
     * @param notify whether to notify the involved on updates to appropriate details as warranted
     * @throws ServiceException if an error occurs
     */
    public void processSpecialFactors(Person incomingPerson, VAFacility origin, Person origPerson, boolean notify) 
        throws ServiceException;
        
  /**
     * Manages the special factors of the given person.
     * 
     * @param incomingPerson the incoming person
     * @param person the person to be updated
     * @throws ServiceException if an error occurs
     */
    public void manageSpecialFactors(Person incomingPerson, Person person) 
	    throws ServiceException;
    
    
    /**
     * Processes changes in the incompetence ruling.
     * 
     * @param incompetenceRuling the incompetence ruling
     * @param person the person to which this incompetence ruling belongs
     * @throws ServiceException if an error occurs
     */
    public void processIncompetenceRuling(IncompetenceRuling incompetenceRuling, Person person) 
        throws ServiceException;
        
    /**
     * Processes changes in the eligibility verification.
     * 
     * @param eligibilityVerification the eligiblity verification record
     * @param person the person to which this eligibility verification belongs
     * @throws ServiceException if an error occurs
     */
    public void processEligibilityVerification(EligibilityVerification eligibilityVerification, Person person) 
    throws ServiceException;

    
    /**
     * Manages changes in the eligibility verification.
     * 
     * @param eligibilityVerification the eligibility verification record
     * @param person the person to which this eligibility verification belongs
     * @throws ServiceException if an error occurs
     */
    public void manageEligibilityVerification(EligibilityVerification eligibilityVerification, Person person) 
        throws ServiceException;


    /**
     * Processes the new veteran information of the incoming person.
     * 
     * @param newVeteran the incoming person
     * @param existingPerson the existing personEntity
     * 
     * @throws ServiceException if an error occurs
     */
    public void processNewVeteran(Person newVeteran, Person existingPerson) 
        throws ServiceException;   
    
    /**
     * Manages the new veteran information when a person is added.
     * 
     * @param newVeteran the incoming person
     * @param existingPerson the existing personEntity
     * 
     * @throws ServiceException if an error occurs
     */
    public void manageNewVeteranFromAddPerson(Person newVeteran, Person existingPerson) 
        throws ServiceException;
   
    /**
     * Manages add/modify enrollment override for the given person.
     * 
     * @param incomingOverride the override to be processed
     * @param person the person to which it is related
     * @throws ServiceException if an error occurs
     */
    public void manageEnrollmentOverride(EnrollmentOverride incomingOverride, Person person)
        throws ServiceException;

	/**
	 * Incoming person comes first and existing person second. Both are Person, so swapped
	 * arguments compile without warning. Unlike processSpecialFactors, no origin sits between
	 * them.
	 */
	public void processEmergencyResponseIndicator(Person incomingPerson, Person existingPerson) throws ServiceException;

	/**
	 * Declares ValidationServiceException, where the other methods here declare ServiceException.
	 * It takes the same arguments, in the same order, as processMonetaryBenefitAward.
	 */
	public void validateMonetaryBenefit(MonetaryBenefitAward incomingMonetaryBenefitAward, 
		Person person) throws ValidationServiceException;
}
