package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Interface definition for performing rule based operations that occur after person update and message events.
 * 
 *
 */
public interface EventRuleService extends Serializable
{
		/**
		 * Every implementation is Serializable through this interface, so any field it holds must
		 * be serializable or transient, or serializing it fails at run time. This is one of six
		 * processMessageEvents overloads, and the compiler picks among them by argument count and
		 * static types.
		 */
		public void processMessageEvents(Person person) throws ServiceException;
		
		/**
		 * Takes the same single Person as processMessageEvents(Person), so only the method name
		 * decides which path runs.
		 */
		public void processMessageEventsForIVM(Person person) throws ServiceException;

		/**
		 * This is the only four-argument overload with no primitive parameter, so a call with null
		 * in every position after the Person compiles to this one.
		 */
		public void processMessageEvents(Person person, Integer eesPersonId,
						IncomingMessageInfo messageInfo, VerificationInfo verificationInfo) throws ServiceException;
		
		/**
		 * Arguments two to four here are VAFacility, VerificationInfo, boolean, while the next
		 * overload takes VerificationInfo, boolean, boolean. Reordering them selects the other
		 * method or fails to compile.
		 */
		public void processMessageEvents(Person person, VAFacility sendingFacility,
						VerificationInfo verificationInfo, boolean copyVerification) throws ServiceException;
		
		public void processMessageEvents(Person person,	VerificationInfo verificationInfo,
						boolean requestMSAlerts, boolean replyMSAlerts) throws ServiceException;		

		/**
		 *  Process a pair of events that exists on the incoming message
		 *  with no additional attributes. These events represent the enrollment
		 *  request statuses {INC, TSR, TSU, WRC} and VER {INC, TSR, TSU}, both to and from the VEIS.
		 * @param person
		 * @throws ServiceException
		 */
		public void processMessageEvents(Person person, boolean isOutgoing) throws ServiceException;

		/**
		 * A null VerificationInfo still resolves here and not to the boolean overload, because a
		 * primitive parameter cannot take null.
		 */
		public void processMessageEvents(Person person, VerificationInfo verificationInfo) throws ServiceException;				
		
		public void manageMessageEvents(Person person) throws ServiceException;

		public void processPersonEvents(Person person) throws ServiceException;
		
		public void processPersonEventsForAppointmentConversion(Person person) throws ServiceException;
		
		public void managePersonEvents(Person person) throws ServiceException;
		
		/** Handle the set of post processing events common to both processPersonEvents and processMessageEvents.
		 * @param sessionSaveable Whether a hibernate session has yet been opened under which this method call will be made.
		 * */
		public void handleCommonPostEvents(Person person, boolean sessionSaveable) throws ServiceException;

		/** Handle the set of post processing events common to both processPersonEvents and processMessageEvents.
		 * @param sessionSaveable Whether a hibernate session has yet been opened under which this method call will be made.
		 * */
		public void handleCommonPostEvents(Person person, boolean sessionSaveable, boolean persisted) throws ServiceException;
		
		public void manageHandBookEvents(Person person) throws ServiceException;

		public void processPersonEventsForPensionBulletin(Person person) throws ServiceException;  
		/**
		 * Sets the date of the FIRST full HEC run, if ESR determines the patient to be in in the previous
		 * year and to have successfully undergone our previous year eligibility determination process.
		 * */
		public void triggerCreateHecRecord(Person hecPerson) throws ServiceException;
		
		public void processMessageEventsForMsds(Person person) throws ServiceException;

		public void addPersonChangeEventsForAdvice(Person person) throws ServiceException;
		
		/**
		 * Same name as InsuranceRuleService.postProcessVOASubmissions but a different parameter
		 * list. A class implementing both interfaces carries both as overloads.
		 */
		public void postProcessVOASubmissions(Person person) throws ServiceException;

}
