/*
 * Turns each communication request into rule input and fires the flow that carries the method's
 * name, so every public method is a thin adapter between its caller's arguments and one named
 * flow. Mail batches, handbook queue entries and log entries become the subject of the input, with
 * null as the person on file. Automatic letters put the same person in both places. A letter send
 * request is the one exception: it goes through validate instead, and its messages are returned to
 * the caller.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.util.List;

/**
 * Runs the communication rule flows: letters, mailing responses and undeliverable mail.
 */
public class CommunicationRuleServiceImpl extends AbstractRuleFlowServiceImpl implements CommunicationRuleService {

	private static final long serialVersionUID = 7310557302016541216L;

	public void handleUndeliverableMail(List mail) throws ServiceException {
		// The whole list is the subject of a single input, so the flow receives every returned
		// mail item in one firing.
		fireRuleFlow("handleUndeliverableMail", personData(mail, null));
	}

	public void handleUndeliverableHandbook(HandBookMailQueue handBookMailQueue) throws ServiceException {
		fireRuleFlow("handleUndeliverableHandbook", personData(handBookMailQueue, null));
	}

	public ValidationMessages processLetterSendRequest(Person person, ComLetterTemplateType letterType,
			String letterDeliveryCategory, LetterTriggerEvent.MailType mailType, Boolean removeHBLetters,
			List ccPersons, String receivedFrom) throws ServiceException {
		// Uses validate rather than fireRuleFlow, and its messages are the method's result. The
		// letter type is the subject of the GUI input, and the person is the one on file.
		return validate("processLetterSendRequest", guiData(letterType, person));
	}

	public void manageCommunicationsLog(CommsLogEntry newCommsLogEntry, CommsLogEntry existingCommsLogEntry)
			throws ServiceException {
		PersonInputData data = guiData(newCommsLogEntry, null);
		// The GUI input holds only the new entry, so the entry already on file travels in the
		// input's result data slot.
		data.setResultData(existingCommsLogEntry);
		fireRuleFlow("manageCommunicationsLog", data);
	}

	public void triggerAutomaticLetters(Person person, Clock.Type clockType, String letterParameter)
			throws ServiceException {
		PersonInputData data = personData(person, person);
		// Records which clock fired. The Integer overload below forwards its clock type here
		// unchanged, so both paths fill this field the same way.
		data.setFiredClockType(clockType);
		fireRuleFlow("triggerAutomaticLetters", data);
	}

	public void triggerAutomaticLetters(Person person, IVMFinancialInfo oldFinancialInfo) throws ServiceException {
		// Same input as the clock overload, except that no fired clock type is set on it.
		fireRuleFlow("triggerAutomaticLetters", personData(person, person));
	}

	public void triggerAutomaticLetters(Person person, Integer letterParameter, boolean immediate,
			Clock.Type clockType) throws ServiceException {
		// A null parameter stays null rather than becoming the string "null"; for example, 5
		// becomes "5" before delegating.
		triggerAutomaticLetters(person, clockType, letterParameter == null ? null : letterParameter.toString());
	}

	public void handleMailingResponses(List mailingResponses) throws ServiceException {
		fireRuleFlow("handleMailingResponses", personData(mailingResponses, null));
	}

	public void handleMailingResponses(CommsLogEntry comsLogEntry) throws ServiceException {
		// A single log entry is fired under the same flow name as the list overload, as the
		// subject with no person on file.
		fireRuleFlow("handleMailingResponses", personData(comsLogEntry, null));
	}

	public void handleHandbookMailingResponse(HandBookMailQueue handBookMailQueue) throws ServiceException {
		fireRuleFlow("handleHandbookMailingResponse", personData(handBookMailQueue, null));
	}
}
