/*
 * Fires the eligibility and enrollment rule flows, each under its method's name, on input that
 * pairs incoming data with the person on file. Calculation and determination methods pass the same
 * person object as both, so the flow sees a single instance. Message paths build their input
 * through messageData, which adds the sending facility and verification info; manage methods use
 * guiData instead. The calculateEE overloads all end in the six-argument form, the only place
 * where the cleanup flag, fired clock and origin facility are set.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.fw.service.ServiceException;

/**
 * Runs the eligibility and enrollment rule flows on the person on file.
 */
public class EligibilityEnrollmentRuleServiceImpl extends AbstractRuleFlowServiceImpl implements
		EligibilityEnrollmentRuleService {

	private static final long serialVersionUID = -4390575624963484170L;

	public void processCancelDecline(CancelDecline cancelDecline, Person person) throws ServiceException {
		// The cancel/decline record is the subject, and the person is the one on file.
		fireRuleFlow("processCancelDecline", personData(cancelDecline, person));
	}

	public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain)
			throws ServiceException {
		// Defaults to no cleanup, no clock to update and no origin facility.
		calculateEE(person, writeOutbound, calculateDeterminationAgain, false, null, null);
	}

	public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain,
			boolean isCleanUP, Clock.Type clockTypeToUpdate, VAFacility origin) throws ServiceException {
		// The same object sits on both sides of the input, so any change made to one is the other.
		PersonInputData data = personData(person, person);
		data.setCleanup(isCleanUP);
		data.setFiredClockType(clockTypeToUpdate);
		data.setSendingFacility(origin);
		fireRuleFlow("calculateEE", data);
	}

	public void calculateEEForCleanup(Person person) throws ServiceException {
		// Equivalent to calculateEE(person, true, true) except for the cleanup flag, which is the
		// only input difference between the two.
		calculateEE(person, true, true, true, null, null);
	}

	public void calculateEE(Person person, boolean writeOutbound, boolean calculateDeterminationAgain,
			Clock.Type clockTypeToUpdate, VAFacility origin) throws ServiceException {
		// Not a cleanup; the clock and origin pass straight through to the six-argument form.
		calculateEE(person, writeOutbound, calculateDeterminationAgain, false, clockTypeToUpdate, origin);
	}

	public void calculateEEForExpireMTBatchJob(Person person, Integer daysForwardToCalculateTriggerDate)
			throws ServiceException {
		// Gets a plain input with the person on both sides; no clock or facility is set.
		fireRuleFlow("calculateEEForExpireMTBatchJob", personData(person, person));
	}

	public Person determineEnrollment(Person incomingPerson, EGTSetting actualEGTSetting) throws ServiceException {
		PersonInputData data = personData(incomingPerson, incomingPerson);
		// The active EGT setting goes on the input for the determination. The person returned is
		// read from the flow's result, not from incomingPerson.
		data.setActiveEGTSetting(actualEGTSetting);
		return ((PersonInputData) fireRuleFlow("determineEnrollment", data)).getResultPerson();
	}

	public Person determineEnrollmentNoTriggerLetters(Person person) throws ServiceException {
		// Same input as determineEnrollment, but with no active EGT setting and under a flow name
		// of its own.
		return ((PersonInputData) fireRuleFlow("determineEnrollmentNoTriggerLetters", personData(person, person)))
				.getResultPerson();
	}

	public void manageIneligibility(Person incomingPerson, Person person) throws ServiceException {
		// The incoming person is the GUI subject and person is the copy on file, as in the other
		// manage methods.
		fireRuleFlow("manageIneligibility", guiData(incomingPerson, person));
	}

	public void manageReceivedEligibilities(Person incomingPerson, Person person) throws ServiceException {
		fireRuleFlow("manageReceivedEligibilities", guiData(incomingPerson, person));
	}

	public void processReceivedEnrollment(ReceivedEnrollment incomingPerson, Person person) throws ServiceException {
		fireRuleFlow("processReceivedEnrollment", personData(incomingPerson, person));
	}

	public void processReceivedEligibilities(Person incomingPerson, Person person, VerificationInfo verificationInfo,
			boolean notify) throws ServiceException {
		// Passes a null origin, so the sending facility on this input is always null.
		fireRuleFlow("processReceivedEligibilities", messageData(incomingPerson, person, null, verificationInfo));
	}

	public void processIneligibility(Person incomingPerson, Person person, VAFacility origin,
			VerificationInfo verificationInfo, boolean notify) throws ServiceException {
		// Unlike processReceivedEligibilities, this path records the origin facility.
		fireRuleFlow("processIneligibility", messageData(incomingPerson, person, origin, verificationInfo));
	}

	public void manageApplication(Application incomingApplication, Person person) throws ServiceException {
		fireRuleFlow("manageApplication", guiData(incomingApplication, person));
	}

	public void processApplication(Application incomingApplication, Person person) throws ServiceException {
		fireRuleFlow("processApplication", personData(incomingApplication, person));
	}

	public void processOtherEligibililities(Person incomingPerson, Person person,
			EnrollmentDetermination enrollmentDetermination) throws ServiceException {
		fireRuleFlow("processOtherEligibililities", personData(incomingPerson, person));
	}

	public void processServiceConnectedIndicator(Person person) {
		try {
			// This method declares no checked exception, so a ServiceException is rethrown as
			// IllegalStateException, keeping its message and cause.
			fireRuleFlow("processServiceConnectedIndicator", personData(person, person));
		} catch (ServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void processPerson(Person incomingPerson, Person person, VAFacility origin,
			VerificationInfo personVerificationInfo, boolean notify) throws ServiceException {
		fireRuleFlow("processPerson", messageData(incomingPerson, person, origin, personVerificationInfo));
	}

	public void processPersonHandBookTrigger(Person incomingPerson, Person person, VAFacility origin,
			VerificationInfo personVerification) throws ServiceException {
		PersonInputData data = messageData(incomingPerson, person, origin, personVerification);
		// Both handbook methods set this flag on top of the message input; apart from that, only
		// the flow name differs between them.
		data.setHandBookTrigger(true);
		fireRuleFlow("processPersonHandBookTrigger", data);
	}

	public void processHandBookTriggers(Person incoming, Person existing, VAFacility origin,
			VerificationInfo eeVerification) throws ServiceException {
		PersonInputData data = messageData(incoming, existing, origin, eeVerification);
		data.setHandBookTrigger(true);
		fireRuleFlow("processHandBookTriggers", data);
	}

	public void processHealthBenefitProfile(Person incomingPerson, Person person) throws ServiceException {
		fireRuleFlow("processHealthBenefitProfile", personData(incomingPerson, person));
	}

	public void manageHealthBenefitProfile(Person subject, Person copy) throws ServiceException {
		// The subject is the GUI input and the copy is the person it is checked against.
		fireRuleFlow("manageHealthBenefitProfile", guiData(subject, copy));
	}

	/**
	 * Builds message input as personData plus the sending facility and verification info, either
	 * of which may be null. Callers depend on this helper for every message-path flow in this
	 * class.
	 */
	private PersonInputData messageData(Person incoming, Person person, VAFacility origin, VerificationInfo info)
			throws ServiceException {
		PersonInputData data = personData(incoming, person);
		data.setSendingFacility(origin);
		data.setVerificationInfo(info);
		return data;
	}
}
