/*
 * Adapts each eligibility factor update to rule input and fires the flow named after the method.
 * The incoming factor or person is the input's subject, and the person on file is its target.
 * validateMonetaryBenefit is the exception: it runs validation and turns any messages, or any
 * failure, into a ValidationServiceException, returning normally only when validation reports
 * nothing.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentOverride;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.service.EligibilityFactorRuleService;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;
import gov.va.med.fw.validation.ValidationServiceException;

/**
 * Runs the rule flows of the eligibility factors (awards, special factors, rulings,
 * verification) on the person on file; "manage" methods are updates from the GUI, "process"
 * methods updates that came in a message.
 */
public class EligibilityFactorRuleServiceImpl extends AbstractRuleFlowServiceImpl implements
		EligibilityFactorRuleService {

	private static final long serialVersionUID = 1357426839185574632L;

	public void processServiceConnectionAward(ServiceConnectionAward incomingServiceConnectionAward, Person person)
			throws ServiceException {
		// The award is the subject and the person on file is the target; the award's type is what
		// sets this input apart from the other process methods.
		fireRuleFlow("processServiceConnectionAward", personData(incomingServiceConnectionAward, person));
	}

	public void processMonetaryBenefitAward(MonetaryBenefitAward incomingMonetaryBenefitAward, Person person)
			throws ServiceException {
		fireRuleFlow("processMonetaryBenefitAward", personData(incomingMonetaryBenefitAward, person));
	}

	public void manageMonetaryBenefitAward(MonetaryBenefitAward monetaryBenefitAward, Person person)
			throws ServiceException {
		// Builds the same pairing as processMonetaryBenefitAward, but through guiData.
		fireRuleFlow("manageMonetaryBenefitAward", guiData(monetaryBenefitAward, person));
	}

	public void processSpecialFactors(Person incomingPerson, VAFacility origin, Person origPerson, boolean notify)
			throws ServiceException {
		PersonInputData data = personData(incomingPerson, origPerson);
		// Only the message path records a sending facility; manageSpecialFactors has no origin to
		// record.
		data.setSendingFacility(origin);
		fireRuleFlow("processSpecialFactors", data);
	}

	public void manageSpecialFactors(Person incomingPerson, Person person) throws ServiceException {
		fireRuleFlow("manageSpecialFactors", guiData(incomingPerson, person));
	}

	public void processIncompetenceRuling(IncompetenceRuling incompetenceRuling, Person person)
			throws ServiceException {
		fireRuleFlow("processIncompetenceRuling", personData(incompetenceRuling, person));
	}

	public void processEligibilityVerification(EligibilityVerification eligibilityVerification, Person person)
			throws ServiceException {
		fireRuleFlow("processEligibilityVerification", personData(eligibilityVerification, person));
	}

	public void manageEligibilityVerification(EligibilityVerification eligibilityVerification, Person person)
			throws ServiceException {
		fireRuleFlow("manageEligibilityVerification", guiData(eligibilityVerification, person));
	}

	public void processNewVeteran(Person newVeteran, Person existingPerson) throws ServiceException {
		// The new veteran is the subject and existingPerson is the target, with no flags set.
		fireRuleFlow("processNewVeteran", personData(newVeteran, existingPerson));
	}

	public void manageNewVeteranFromAddPerson(Person newVeteran, Person existingPerson) throws ServiceException {
		PersonInputData data = guiData(newVeteran, existingPerson);
		// Marks the input as coming from add-new-person; processNewVeteran builds plain personData
		// without this flag.
		data.setFromAddNewPerson(true);
		fireRuleFlow("manageNewVeteranFromAddPerson", data);
	}

	public void manageEnrollmentOverride(EnrollmentOverride incomingOverride, Person person) throws ServiceException {
		fireRuleFlow("manageEnrollmentOverride", guiData(incomingOverride, person));
	}

	public void processEmergencyResponseIndicator(Person incomingPerson, Person existingPerson)
			throws ServiceException {
		fireRuleFlow("processEmergencyResponseIndicator", personData(incomingPerson, existingPerson));
	}

	public void validateMonetaryBenefit(MonetaryBenefitAward incomingMonetaryBenefitAward, Person person)
			throws ValidationServiceException {
		ValidationMessages messages;
		try {
			// The award and person are built as GUI input, the same as manageMonetaryBenefitAward,
			// but go through validate instead of a flow.
			messages = validate("validateMonetaryBenefit", guiData(incomingMonetaryBenefitAward, person));
		} catch (ValidationServiceException e) {
			// Rethrown unchanged, so its own messages reach the caller without being wrapped.
			throw e;
		} catch (ServiceException e) {
			// Any other ServiceException becomes a ValidationServiceException carrying only its
			// message text.
			throw new ValidationServiceException(e.getMessage());
		}
		// A non-empty set of messages is thrown whole; an empty set lets the method return
		// normally.
		if (!messages.isEmpty())
			throw new ValidationServiceException(messages);
	}
}
