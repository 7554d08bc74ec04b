/*
 * Fires event rule flows on a person paired with whatever getPristinePerson returns for it, and
 * nearly every method goes through the shared fire helper. Most methods pass only the person. The
 * message paths may add a sending facility and verification info, and postProcessVOASubmissions
 * sets a VOA flag before firing. Several overloads of processMessageEvents and
 * handleCommonPostEvents fire the very same flow, so the inputs they build differ at most in those
 * two extras.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.EventInputData;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.fw.service.ServiceException;

/**
 * Runs the event rule flows that raise the message, person and letter events of a person's
 * changes (the changes are those of the person against its pristine copy).
 */
public class EventRuleServiceImpl extends AbstractRuleFlowServiceImpl implements EventRuleService {

	private static final long serialVersionUID = 2264452962440957302L;

	public void processMessageEvents(Person person) throws ServiceException {
		fire("processMessageEvents", person, null, null);
	}

	public void processMessageEventsForIVM(Person person) throws ServiceException {
		fire("processMessageEventsForIVM", person, null, null);
	}

	public void processMessageEvents(Person person, Integer eesPersonId, IncomingMessageInfo messageInfo,
			VerificationInfo verificationInfo) throws ServiceException {
		// Of this overload's extra arguments, only the verification info is placed on the input.
		fire("processMessageEvents", person, null, verificationInfo);
	}

	public void processMessageEvents(Person person, VAFacility sendingFacility, VerificationInfo verificationInfo,
			boolean copyVerification) throws ServiceException {
		// The only overload in this class that puts a sending facility on the input.
		fire("processMessageEvents", person, sendingFacility, verificationInfo);
	}

	public void processMessageEvents(Person person, VerificationInfo verificationInfo, boolean requestMSAlerts,
			boolean replyMSAlerts) throws ServiceException {
		fire("processMessageEvents", person, null, verificationInfo);
	}

	public void processMessageEvents(Person person, boolean isOutgoing) throws ServiceException {
		fire("processMessageEvents", person, null, null);
	}

	public void processMessageEvents(Person person, VerificationInfo verificationInfo) throws ServiceException {
		fire("processMessageEvents", person, null, verificationInfo);
	}

	public void manageMessageEvents(Person person) throws ServiceException {
		fire("manageMessageEvents", person, null, null);
	}

	public void processPersonEvents(Person person) throws ServiceException {
		fire("processPersonEvents", person, null, null);
	}

	public void processPersonEventsForAppointmentConversion(Person person) throws ServiceException {
		fire("processPersonEventsForAppointmentConversion", person, null, null);
	}

	public void managePersonEvents(Person person) throws ServiceException {
		fire("managePersonEvents", person, null, null);
	}

	public void handleCommonPostEvents(Person person, boolean sessionSaveable) throws ServiceException {
		fire("handleCommonPostEvents", person, null, null);
	}

	public void handleCommonPostEvents(Person person, boolean sessionSaveable, boolean persisted)
			throws ServiceException {
		fire("handleCommonPostEvents", person, null, null);
	}

	public void manageHandBookEvents(Person person) throws ServiceException {
		fire("manageHandBookEvents", person, null, null);
	}

	public void processPersonEventsForPensionBulletin(Person person) throws ServiceException {
		fire("processPersonEventsForPensionBulletin", person, null, null);
	}

	public void triggerCreateHecRecord(Person hecPerson) throws ServiceException {
		// The HEC person is the subject, and its pristine copy comes from the same lookup as for
		// any other person.
		fire("triggerCreateHecRecord", hecPerson, null, null);
	}

	public void processMessageEventsForMsds(Person person) throws ServiceException {
		fire("processMessageEventsForMsds", person, null, null);
	}

	public void addPersonChangeEventsForAdvice(Person person) throws ServiceException {
		fire("addPersonChangeEventsForAdvice", person, null, null);
	}

	public void postProcessVOASubmissions(Person person) throws ServiceException {
		// Built directly rather than through fire because the VOA flag must be set before firing;
		// the facility and verification info stay unset.
		EventInputData data = new EventInputData(person, pristine(person));
		data.setVOAapplication(true);
		fireRuleFlow("postProcessVOASubmissions", data);
	}

	private void fire(String ruleFlow, Person person, VAFacility sendingFacility, VerificationInfo info)
			throws ServiceException {
		// The pristine copy is looked up here, once per firing, before the input is built.
		EventInputData data = new EventInputData(person, pristine(person));
		// Null is stored as is; callers pass null for whichever extra they lack.
		data.setSendingFacility(sendingFacility);
		data.setVerificationInfo(info);
		fireRuleFlow(ruleFlow, data);
	}

	private Person pristine(Person person) throws ServiceException {
		// A null person, or one with no entity key, yields null without calling getPristinePerson,
		// so that person reaches the flow with a null pristine copy.
		return person != null && person.getEntityKey() != null ? getPristinePerson(person) : null;
	}
}
