/*
 * Each public method wraps its arguments in a rule input object and passes it, with the name of a
 * rule flow, to the private validate method. validate fetches a RuleParameters component by the
 * configured name, sets the flow name and exhaustive mode, runs the flow and returns the messages
 * left in its state. Most methods build a PersonInputData through data() from an incoming object,
 * a result person and a pristine person. The financial methods fill a FinancialInputData through
 * financialData(), and a few build their own input types. ruleParametersName must be set before
 * afterPropertiesSet runs.
 */
package gov.va.med.esr.common.rule.service.impl;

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
import gov.va.med.esr.common.rule.data.AssociationInputData;
import gov.va.med.esr.common.rule.data.BaseData;
import gov.va.med.esr.common.rule.data.DependentFinancialsInputData;
import gov.va.med.esr.common.rule.data.EgtInputData;
import gov.va.med.esr.common.rule.data.FinancialInputData;
import gov.va.med.esr.common.rule.data.InsuranceInputData;
import gov.va.med.esr.common.rule.data.PHInputData;
import gov.va.med.esr.common.rule.data.POWInputData;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.service.RuleValidationService;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.fw.rule.AbstractRuleFlowAwareService;
import gov.va.med.fw.rule.RuleParameters;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Runs the validation rule flows (one per validate method, of the same name) in exhaustive
 * mode: the failures the rules raise are collected and returned, not thrown.
 */
public class RuleValidationServiceImpl extends AbstractRuleFlowAwareService implements RuleValidationService {

	private static final long serialVersionUID = -5960335958806440567L;

	/**
	 * Name of the component that validate looks up on every call; it stays null until
	 * setRuleParametersName is called, and afterPropertiesSet rejects a null value.
	 */
	private String ruleParametersName = null;

	public void setRuleParametersName(String ruleParametersName) {
		this.ruleParametersName = ruleParametersName;
	}

	/**
	 * The superclass setup runs first, then the name check, so a missing setting fails at startup
	 * rather than at the first validation.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(ruleParametersName, "The name of the rule parameters must be configured");
	}

	public ValidationMessages validateDemographic(Person localPerson, boolean fromUI) throws ServiceException {
		// The same person is both the incoming data and the result, and there is no pristine
		// person to compare against.
		return validate("validateDemographic", data(localPerson, localPerson, null, fromUI));
	}

	public ValidationMessages validateCombatEpisode(CombatEpisode combatEpisode, Person localPerson,
			Person pristinePerson, boolean fromUI) throws ServiceException {
		return validate("validateCombatEpisode", data(combatEpisode, localPerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateConflictExperience(ConflictExperience conflictExperience, Person localPerson,
			Person pristinePerson, boolean fromUI) throws ServiceException {
		return validate("validateConflictExperience", data(conflictExperience, localPerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateMS(MilitaryService ms, Person localPerson, Person pristinePerson,
			boolean fromUI, String component) throws ServiceException {
		PersonInputData data = data(ms, localPerson, pristinePerson, fromUI);
		// The component string is stored as the use case name; apart from that, the input matches
		// the plain data() input.
		data.setUseCaseName(component);
		return validate("validateMS", data);
	}

	public ValidationMessages validateMSE(MilitaryServiceEpisode mse, Person localPerson, Person pristinePerson,
			boolean fromUI) throws ServiceException {
		return validate("validateMSE", data(mse, localPerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateVeteranFinancials(Integer year, Person onFilePerson, Person incomingPerson,
			Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException {
		// The incoming person is the incoming data and the on-file person is the result;
		// isPersistent is not placed in the input.
		return validate("validateVeteranFinancials", financialData(year, new FinancialInputData(), incomingPerson,
				onFilePerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateSpouseFinancials(Integer year, SpouseFinancials spouseFinancials,
			Person onFilePerson, Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException {
		return validate("validateSpouseFinancials", financialData(year, new FinancialInputData(), spouseFinancials,
				onFilePerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateDependentFinancials(Integer year, DependentFinancials depFinancials,
			Person onFilePerson, Person pristinePerson, boolean isPersistent, boolean fromUI) throws ServiceException {
		// The input is a DependentFinancialsInputData built from depFinancials and the on-file
		// person. financialData then sets onFilePerson as both incoming and result data and
		// pristinePerson as pristine data.
		return validate("validateDependentFinancials", financialData(year, new DependentFinancialsInputData(
				depFinancials, onFilePerson, onFilePerson, fromUI), onFilePerson, onFilePerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateInsurancePolicy(InsurancePolicy policy, Person localPerson,
			Person pristinePerson, boolean fromUI) throws ServiceException {
		// InsuranceInputData is built directly rather than through data(), with null as its last
		// constructor argument.
		return validate("validateInsurancePolicy", new InsuranceInputData(policy, localPerson, pristinePerson, fromUI,
				null));
	}

	public ValidationMessages validateAssociation(Association association, Person localPerson,
			Person pristinePerson, boolean fromUI) throws ServiceException {
		return validate("validateAssociation", new AssociationInputData(association, localPerson, pristinePerson,
				fromUI, null));
	}

	public ValidationMessages validateReceivedEnrollment(Person localPerson, Person pristinePerson,
			Person accountablePerson, boolean fromUI) throws ServiceException {
		// The accountable person is the incoming data, and the local and pristine persons are the
		// result and pristine data.
		return validate("validateReceivedEnrollment", data(accountablePerson, localPerson, pristinePerson, fromUI));
	}

	public ValidationMessages validateIneligibility(Person localPerson, boolean fromUI) throws ServiceException {
		return validate("validateIneligibility", data(localPerson, localPerson, null, fromUI));
	}

	public ValidationMessages validatePOW(POWEpisode powEpisode, Person localPerson, boolean fromUI)
			throws ServiceException {
		// POWInputData is given no pristine person.
		return validate("validatePOW", new POWInputData(powEpisode, localPerson, fromUI));
	}

	public ValidationMessages validateLetterMailing(CommsLogEntry letterInfo, Person localPerson)
			throws ServiceException {
		// Always marked as not coming from the UI, with no pristine person.
		return validate("validateLetterMailing", data(letterInfo, localPerson, null, false));
	}

	public ValidationMessages validateRegistry(Registry localRegistry, boolean fromUI) throws ServiceException {
		// The registry is the incoming data, and both the result and pristine persons are null.
		return validate("validateRegistry", data(localRegistry, null, null, fromUI));
	}

	public ValidationMessages validateRegistryDocument(Registry localRegistry, Document localDocument, boolean fromUI)
			throws ServiceException {
		PersonInputData data = data(localDocument, null, null, fromUI);
		// The registry goes in as result data in place of a person, while the document is the
		// incoming data.
		data.setResultData(localRegistry);
		return validate("validateRegistryDocument", data);
	}

	public ValidationMessages validateLetterSendRequest(Person person, ComLetterTemplateType templateType,
			String letterTemplateCode, LetterTriggerEvent.MailType letterType, Boolean autoSaveToEd,
			List addressBeans, String printerName, String comments) throws ServiceException {
		// The template type is the incoming data, the person is the result, and the update is
		// always flagged as coming from the UI.
		return validate("validateLetterSendRequest", data(templateType, person, null, true));
	}

	public ValidationMessages validatePurpleHeartDocument(PurpleHeartDocument phDoc, Person localPerson,
			boolean fromUI) throws ServiceException {
		return validate("validatePurpleHeartDocument", new PHInputData(localPerson, phDoc, fromUI));
	}

	public ValidationMessages validateEgtSetting(EGTSetting localEGTSetting, EGTSetting pristineEGTSetting)
			throws ServiceException {
		// The local setting is passed to the constructor twice, and the pristine setting is added
		// afterwards with setPristineData.
		EgtInputData data = new EgtInputData(localEGTSetting, localEGTSetting);
		data.setPristineData(pristineEGTSetting);
		return validate("validateEgtSetting", data);
	}

	public ValidationMessages validateIdentityTraits(Person localPerson, boolean fromUI) throws ServiceException {
		return validate("validateIdentityTraits", data(localPerson, localPerson, null, fromUI));
	}

	/**
	 * The constructor gets null as its first argument, and the incoming object is set afterwards
	 * with setIncomingData. result and pristine may both be null, as in validateRegistry.
	 */
	private PersonInputData data(Object incoming, Person result, Person pristine, boolean fromUI) {
		PersonInputData data = new PersonInputData(null, result, pristine, fromUI);
		data.setIncomingData(incoming);
		return data;
	}

	/**
	 * Fills the input the caller created and returns that same object, so the veteran, spouse and
	 * dependent methods share the setup while each chooses the input class. year becomes the
	 * income year for the current test.
	 */
	private FinancialInputData financialData(Integer year, FinancialInputData data, Object incoming, Person result,
			Person pristine, boolean fromUI) {
		data.setIncomingData(incoming);
		data.setResultData(result);
		data.setPristineData(pristine);
		data.setUpdateFromGUI(fromUI);
		data.setIncomeYearForCurrentTest(year);
		return data;
	}

	private ValidationMessages validate(String ruleFlow, BaseData data) throws ServiceException {
		// The component is fetched by name on every call; whether calls share one RuleParameters
		// instance depends on how that component is provided.
		RuleParameters parameters = (RuleParameters) getComponent(ruleParametersName, RuleParameters.class);
		parameters.setRuleFlowName(ruleFlow);
		// Set before the flow runs, so the rules gather their failures into this state instead of
		// throwing them. For example, validatePOW reaches this point with flow name "validatePOW".
		parameters.getState().setExhaustiveMode(true);
		invokeRuleFlow(parameters, data);
		// The same state that was switched to exhaustive mode carries the collected messages back
		// to the caller.
		return parameters.getState().getValidationMessages();
	}
}
