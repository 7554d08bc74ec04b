/*
 * Declares validation checks that each inspect one piece of a person's data, or a registry, letter
 * request or EGT setting, and report problems as ValidationMessages. Most take a fromUI flag, and
 * many also take a pristine copy of the person to compare the locally edited one against. Callers
 * decide what a non-empty result means.
 */
package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.Document;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.POWEpisode;
import gov.va.med.esr.common.model.ee.PurpleHeartDocument;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.Serializable;
import java.util.List;

public interface RuleValidationService extends Serializable  {
	
	public ValidationMessages validateDemographic(Person localPerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateCombatEpisode(CombatEpisode combatEpisode, Person localPerson, Person pristinePerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateConflictExperience(ConflictExperience conflictExperience, Person localPerson, Person pristinePerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateMS(MilitaryService ms, Person localPerson, Person pristinePerson, boolean fromUI, String component) throws ServiceException;

	public ValidationMessages validateMSE(MilitaryServiceEpisode mse, Person localPerson, Person pristinePerson, boolean fromUI) throws ServiceException;
	
	/**
	 * Takes three persons (on-file, incoming and pristine) plus the year being checked and an
	 * isPersistent flag; the spouse and dependent variants below drop the incoming person and take
	 * the financials object itself.
	 */
	public ValidationMessages validateVeteranFinancials(Integer year, Person onFilePerson, Person incomingPerson, Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateSpouseFinancials(Integer year, SpouseFinancials spouseFinancials, Person onFilePerson, Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateDependentFinancials(Integer year, DependentFinancials depFinancials, Person onFilePerson, Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateInsurancePolicy(InsurancePolicy policy, Person localPerson, Person pristinePerson, boolean fromUI) throws ServiceException;

	/**
	 * AssociationRuleServiceImpl calls this before running its rule flow and throws
	 * ValidationServiceException if the result is non-null and non-empty, so any message returned
	 * here blocks the association change.
	 */
	public ValidationMessages validateAssociation(Association association, Person localPerson, Person pristinePerson, boolean fromUI) throws ServiceException;

	public ValidationMessages validateReceivedEnrollment(Person localPerson, Person pristinePerson, Person accountablePerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateIneligibility(Person localPerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validatePOW(POWEpisode powEpisode, Person localPerson, boolean fromUI) throws ServiceException;
	
	public ValidationMessages validateLetterMailing(CommsLogEntry letterInfo, Person localPerson) throws ServiceException;

	public ValidationMessages validateRegistry(Registry localRegistry, boolean fromUI) throws ServiceException;

	public ValidationMessages validateRegistryDocument(Registry localRegistry, Document localDocument, boolean fromUI) throws ServiceException;
	
	/**
	 * Unlike the person-centred checks, this takes no pristine copy or fromUI flag; addressBeans
	 * is a raw List, so its element type is not checked at compile time.
	 */
	public ValidationMessages validateLetterSendRequest(final Person person,
			final ComLetterTemplateType templateType,
			final String letterTemplateCode,
			final LetterTriggerEvent.MailType letterType,
			final Boolean autoSaveToEd,
			final List addressBeans,
			String printerName,
			final String comments)
	throws ServiceException;
	
	public ValidationMessages validatePurpleHeartDocument(PurpleHeartDocument phDoc, Person localPerson, boolean fromUI) throws ServiceException;
	
	/**
	 * Compares a locally edited EGT setting with its pristine copy; no person and no fromUI flag
	 * are involved.
	 */
	public ValidationMessages validateEgtSetting(EGTSetting localEGTSetting, EGTSetting pristineEGTSetting) throws ServiceException;
		
	public ValidationMessages validateIdentityTraits(Person localPerson, boolean fromUI) throws ServiceException;
}
