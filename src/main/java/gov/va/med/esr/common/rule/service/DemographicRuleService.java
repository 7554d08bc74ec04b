package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.batchprocess.SSASSNVerificationData;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Defines service methods for processing demographic information.
 */
public interface DemographicRuleService extends Serializable {
	
    /**
     * Takes no facility of origin and no notify flag, unlike the processDemographicInfo overloads.
     * It returns a Person, where they return void.
     */
    public Person manageDemographicInfo(Person incomingPerson, Person existingPerson) 
	    throws ServiceException;

    /**
     * Applies the incoming, demographic information to the subject of the incoming person.
     * 
     * @param origin the facility of origin for this person data 
     * @param incomingPerson the person object with the updates
     * @param existingPerson the existing person
     * @param notify - will notify/bypass notifying users of conflicting values if false/true
     * @throws ServiceException if an error occurs
     */
    public void processDemographicInfo(VAFacility origin, Person incomingPerson, Person existingPerson, boolean notify) 
	    throws ServiceException;
    
    /**
     * Applies the incoming, demographic information to the subject of the incoming person.
     * 
     * @param origin the facility of origin for this person data 
     * @param incomingPerson the person object with the updates
     * @param existingPerson the existing person
     * @param verificationInfo the verification info (e.g. do we want to mark the incoming as not verified)
     * @throws ServiceException if an error occurs
     */    
    public void processDemographicInfo(VAFacility origin, Person incomingPerson, Person existingPerson, 
    		VerificationInfo verificationInfo) throws ServiceException;
	
    /**
     * Processes any changes in the given SSN and applies any changes to the given person.
     * 
     * @param ssn incoming ssn that must be matched against existing social security info
     * @param existingPerson the person whose social security info is being processed
     * @throws ServiceException if an error occurs
     */
    public void processSocialSecurityInfo(SSN ssn, Person existingPerson) 
        throws ServiceException;
	
    /**
     * Copies the demographic identity traits from the given incoming person and sets them on the given existing
     * person.
     * 
     * @param incomingPerson - Incoming person
     * @param existingPerson - Existing Person
     * @throws ServiceException if an error occurs
     */
    public void manageIdentityTraits(Person incomingPerson, Person existingPerson) 
	    throws ServiceException;
	
	/**
     * Processes any changes in the given SSNs and applies any changes to the given person.
     * 
     * @param incomingSsns the set of social security information updates to apply
     * @param existingPerson the person whose social security information is being processed
     * @throws ServiceException if an error occurs
     */
    public void processSocialSecurityInfo(Set incomingSsns, Person existingPerson)
        throws ServiceException;
    
        /**
         * Process all changes from the given external systems to the given existing person
         * 
         * @param dataObjects - incoming set of external data objects
         * @param existingPerson - Person being processed
         * @throws ServiceException if processing error occurs.
         */
        public void processExternalDemographicChanges(Set dataObjects, Person existingPerson) 
        throws ServiceException;
        
        /**
         * Process the SSN verification response specifically for the person record in ESR, or
         * for a relationship in question.
         * 
         * @param incomingData - the SSA data object for current use 
         * @param existingPerson - the Person being validated
         * @param priorDataAttached - indicates the last data object attached this person
         * @param relationship - the subject of the response
         */
        public void processSSNVerificationResponse(SSASSNVerificationData incomingData, Person 
        		existingPerson, SSASSNVerificationData priorDataAttached, Relation relationship)
        	throws ServiceException;

        /**
         * Attaches the death record from the IDM data for the given person.
         * 
         * @param incomingPerson - the IDM data object for current use 
         * @param scheduledImportDate - the scheduled import date
         */
        public void attachDeathRecordFromIdm(Person incomingPerson, Date scheduledImportDate)
        	throws ServiceException;

		/**
		 * Third processDemographicInfo overload; it adds a verified flag to the boolean notify
		 * form. The overload is chosen at compile time from the argument types. A fourth argument
		 * of true selects the notify form. A fourth argument of null can only bind to the
		 * VerificationInfo form, because a primitive boolean cannot take null.
		 */
		public void processDemographicInfo(VAFacility origin, Person incomingPerson,
				Person existingPerson, boolean notify, boolean verified) throws ServiceException; 

}
