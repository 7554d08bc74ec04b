package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Defines service methods for processing eligibility and enrollment related information, such
 * as DD or patient treating facility.
 */
public interface EligibilityEnrollmentRuleService extends Serializable 
{
    /**
     * Processes changes when a cancel/decline is found as part of async processing. Involves
     * determining if EGT should be run, cancel/decline invalidated.
     * 
     * @param cancelDecline the cancel/decline object
     * @param person the person to which this cancel/decline belongs
     * @throws ServiceException if an error occurs
     */
    public void processCancelDecline(CancelDecline cancelDecline, Person person) 
        throws ServiceException; 

    /**
     * Calculates the eligibility and enrollment for the given person. The person will be assessed 
     * for any changes in eligibility and enrollment and appropriate rules will be executed should
     * any such changes be detected. 
     * 
        <OL>
    *  <LI>Run EGT if conditions are met</LI>
    *  <LI>Run Compare TG if necessary</LI>  
    *  <LI>Run calculate E Service date if necessary</LI>  
    *  <LI>Run calculateEligibilityDetermination to determine Eligibility Status</LI>  
    *  <LI>Run processEventsPendingDetermination if read for processing</LI>
    *  <LI>Run confirmEnrollment if confirming details have been received</LI>  
    *  <LI>Run interpretEnrollment if enrollment determined and processing complete</LI>  
    *  <LI>Run manageClockForEnrollmentEvents to update enrollment period clock</LI>
    *  <LI>Run calculateMilitaryDischargedAgainstServiceStartDate if necessary</LI>
    *  <LI>Run determineNSC if necessary</LI>  
    *  <LI>Run determineBeneficiaryGroup if necessary</LI>
    *  <LI>Run determineIncomeThreshold to determine income threshold</LI>  
    *  <LI>Run determineForm10Zero10EZType to intended for processing?</LI>
    *  <LI>Run determineHEC to determine if HEC should receive changes</LI>  
    *  <LI>Run determinePatientTreatingFacility to determine patient treating facility</LI>
    *  <LI>Run calculateEligibilityStatus to calculate eligibility status</LI>  
    *  <LI>Run checkEmergencyResponseIndicator to determine service type</LI>
    *  <LI>Run determinePrimaryEligibilityCode to determine primary eligibility code</LI>  
    *  <LI>Run manageProcessEnrollmentPendingDetermination to call process enrollment, if changes occurred</LI>
    *  <LI>Run manageNotificationAndCommunication to handle any feedback mechanisms</LI>  
    * </OL>
     * 
     * @param person the person to calculate status for
     * @param writeOutbound whether to writeOutbound data (i.e. send EndOfDay and 
     * corresponding Z11 notifications) as well as any derivative information associated with
     * this facts (finance determination, family size, etc)
     * @param calculateDeterminationAgain the flag to calculate determination again in case of bad debt
     */
    public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain) 
        throws ServiceException;
        
    /**
     * Three boolean parameters in a row: writeOutbound, calculateDeterminationAgain, isCleanUP.
     * Swapping any two still compiles, so the argument order must be checked by hand.
     */
    public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain, boolean isCleanUP, Clock.Type clockTypeToUpdate, VAFacility origin) 
    throws ServiceException;
    
    /**
     * Takes only the person. The writeOutbound, determination and clock arguments of the
     * calculateEE overloads cannot be passed here.
     */
    public void calculateEEForCleanup(Person person) 
        throws ServiceException;

    /**
     * Same as the six-argument form without isCleanUP. Passing two booleans rather than three
     * before the clock type selects this overload.
     */
    public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain, Clock.Type clockTypeToUpdate, VAFacility origin) 
    	throws ServiceException;
    
    //Version specifically to support expire most likely (prospective) means test batch job.
    public void calculateEEForExpireMTBatchJob(Person person, Integer daysForwardToCalculateTriggerDate)
    	throws ServiceException;
    
    /**
     * Determines the enrollment for a given incoming person and actual (populated) EGT Setting. 
     * 
     * @param incomingPerson the incoming person
     * @param actualEGTSetting the actual (populated) EGT setting whose information will ultimately be used to perform
     * 		the enrollment determination.
     * @return the resulting, updated incoming person
     * 
     * @throws ServiceException if an error occurs
     */
    public Person determineEnrollment(Person incomingPerson, EGTSetting actualEGTSetting)
        throws ServiceException;

	/**
	 * Unlike determineEnrollment(Person, EGTSetting), this takes no EGT setting. It returns a
	 * Person.
	 */
	public Person determineEnrollmentNoTriggerLetters(Person person)
	throws ServiceException;
	
    /**
     * Manages a set of ineligible reasons associated with the person. Such ineligibilities are 
     * part of associated criteria which include a notification criteria and triggers to back out
     * a person from enrollment. This method will find any changes in
     * the current set of ineligibilities vs those in the provided set. Changes include ADDs, MODs, and 
     * inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingPerson the set of incoming ineligibilities
     * @param person the subject of the ineligibilities
     * @throws ServiceException if an error occurs
     */
    public void manageIneligibility(Person incomingPerson, Person person) 
        throws ServiceException;
          
    /**
     * Manages a set of received eligibilities associated with the person. Such information is 
     * part of associated criteria which include a verification acceptance and  triggers to consider a
     * determination. This method will find any changes in the current set of eligibilities vs those in the provided set. 
     * Changes include ADDs, MODs, and inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingPerson the incoming set of eligibilities
     * @param person the subject of the eligibilities
     * @throws ServiceException if an error occurs
     */
    public void manageReceivedEligibilities(Person incomingPerson, Person person) 
    	throws ServiceException;

    /**
     * Processes a set of DMDC information associated with the person. This 
     * method will find any changes vs those in the provided set. 
     * Changes include ADDs, MODs, and inactivations. All changes are treated as ADDS.
     * Changes are recorded in history and saved to the database.
     * 
     * @param incomingPerson the incoming set of DMDC information
     * @param person the subject of the DMDC info
     * @throws ServiceException if an error occurs
     */
    public void processReceivedEnrollment(ReceivedEnrollment incomingPerson, Person person) 
        throws ServiceException;

    /**
     * Processes a set of received eligibilities associated with the person. Such information is 
     * part of associated criteria which include a verification acceptance and  triggers to consider a
     * determination. This method will find any changes in the current set of eligibilities vs those in the provided set. 
     * Changes include ADDs, MODs, and inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingPerson the incoming set of eligibilities
     * @param person the subject of the eligibilities
     * @param verificationInfo additional verification info to be attached
     * @param notify whether to notify or not any involved on updates to appropriate details as warranted
     * @throws ServiceException if an error occurs
     */
    public void processReceivedEligibilities(Person incomingPerson, Person person, VerificationInfo verificationInfo, boolean notify) 
        throws ServiceException;

    /**
     * Processes an incoming ineligibilities associated with the person. Such information is 
     * part of the DD criteria which include a verification acceptance and  triggers to consider a
     * determination. This method will find any changes in the current set of eligibilities vs those in the provided set. 
     * Changes include ADDs, MODs, and inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingPerson the incoming set of eligibilities
     * @param person the subject of the eligibilities
     * @param origin the facility from which the changes originated
     * @param verificationInfo additional verification info to be attached
     * @param notify whether to notify or not any involved on updates to appropriate details as warranted
     * @throws ServiceException if an error occurs
     */
    public void processIneligibility(Person incomingPerson, Person person, VAFacility origin, VerificationInfo verificationInfo, boolean notify) 
        throws ServiceException;

    /**
     * Manages any incoming applications associated with the person. Such information is 
     * part of associated with creating/emergency determination
     * 
     * @param incomingApplication the incoming application
     * @param person the subject of the eligibilities
     * @throws ServiceException if an error occurs
     */
    public void manageApplication(Application incomingApplication, Person person) 
        throws ServiceException;
       
    /**
     * Processes any incoming applications associated with the person. This method will find any changes in the current set of applications
     * vs those in the provided set. 
     * Changes include ADDs, MODs, and inactivations.
     * Changes are recorded in history and saved to the database.
     * 
     * @param incomingApplication the incoming set of appplications
     * @param person the subject of the eligibilities
     * @throws ServiceException if an error occurs
     */
    public void processApplication(Application incomingApplication, Person person) 
        throws ServiceException;

    /**
     * Processes other eligibilities associated with the veteran.
     * 
     * @param incomingPerson the incoming person
     * @param person the subject of the eligibilities
     * @param enrollmentDetermination the related enrollment determination to the eligibilities
     * @throws ServiceException if an error occurs
     */
    public void processOtherEligibililities(Person incomingPerson, Person person, EnrollmentDetermination enrollmentDetermination) 
        throws ServiceException;

	/**
	 * The only method in this interface that declares no checked exception. An implementation can
	 * signal failure here only through unchecked exceptions.
	 */
	public void processServiceConnectedIndicator(Person person);
	
	/**
	 * Same parameter order as processIneligibility: incoming person, existing person, origin,
	 * verification info, notify.
	 */
	public void processPerson(Person incomingPerson, Person person, VAFacility origin,
			VerificationInfo personVerificationInfo, boolean notify) throws ServiceException;

	/**
	 * Interface methods are implicitly public, so this is as visible as the explicitly public
	 * ones.
	 */
	void processPersonHandBookTrigger(Person incomingPerson, Person person, VAFacility origin,
			VerificationInfo personVerification) throws ServiceException;
	
	/**
	 * Same parameter list as processPersonHandBookTrigger; only the name tells the two apart. Both
	 * Person arguments share a type, so swapping incoming and existing still compiles.
	 */
	void processHandBookTriggers(Person incoming, Person existing, VAFacility origin,
			VerificationInfo eeVerification) throws ServiceException;
	
    /**
     * Processes the health benefit profile information changes associated with the subject.
     * 
     * @param incomingPerson the incoming person
     * @param person the subject of the of health benefit profile information.
     * @throws ServiceException if an error occurs
     */
	public void processHealthBenefitProfile(Person incomingPerson, Person person) throws ServiceException;
	
    /**
     * Manages the health benefit profile for the given person. 
     * 
     * @param subject the person to whom the profile belongs
     * @param copy the copy of the person
     * @throws ServiceException if an error occurs
     */
	void manageHealthBenefitProfile(Person subject, Person copy) throws ServiceException;
}
