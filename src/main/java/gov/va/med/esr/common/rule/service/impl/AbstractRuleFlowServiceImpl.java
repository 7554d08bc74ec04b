/*
 * Each run takes the rule parameters configured under ruleParametersName, names the flow on them
 * and turns exhaustive mode off for fireRuleFlow or on for validate, then invokes the flow over
 * input data that personData or guiData builds. afterPropertiesSet requires the name to be
 * configured before any flow can run.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.fw.rule.RuleDataAware;
import gov.va.med.fw.rule.RuleParameters;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import org.apache.commons.lang.Validate;

/**
 * Base of the rule services whose methods each run a rule flow of the same name: the flow gets a
 * fresh copy of the service's rule parameters and the input data the method builds.
 */
public abstract class AbstractRuleFlowServiceImpl extends AbstractRuleValidationServiceAwareImpl {

	private String ruleParametersName = null;

	public String getRuleParametersName() {
		return ruleParametersName;
	}

	public void setRuleParametersName(String ruleParametersName) {
		this.ruleParametersName = ruleParametersName;
	}

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Checking at startup makes a missing name fail when the service is configured rather than
		// at the first flow run.
		Validate.notNull(ruleParametersName, "The name of the rule parameters must be configured");
	}

	/**
	 * Runs the rule flow over the data.
	 * 
	 * @return the data, as the flow left it
	 */
	protected RuleDataAware fireRuleFlow(String ruleFlow, RuleDataAware data) throws ServiceException {
		// Exhaustive mode is off here; the flow changes the data object in place, and the same
		// object is returned.
		invokeRuleFlow(getRuleParameters(ruleFlow, false), data);
		return data;
	}

	/**
	 * Runs the rule flow over the data collecting, instead of throwing, the validation failures
	 * the rules raise.
	 */
	protected ValidationMessages validate(String ruleFlow, RuleDataAware data) throws ServiceException {
		RuleParameters parameters = getRuleParameters(ruleFlow, true);
		invokeRuleFlow(parameters, data);
		// The messages are read from the state of the same parameters the flow ran with, which
		// exhaustive mode filled in.
		return parameters.getState().getValidationMessages();
	}

	/**
	 * Builds the input of a flow on a person: the incoming data (a person or the entity that
	 * came in), the person the flow changes and, for a stored person, its pristine copy.
	 */
	protected PersonInputData personData(Object incoming, Person result) throws ServiceException {
		// A result without an entity key has not been stored, so it has no pristine copy to load,
		// and a null result gives null as well. The incoming data is set separately through
		// setIncomingData, which takes any object.
		PersonInputData data = new PersonInputData(null, result, result != null && result.getEntityKey() != null
				? getPristinePerson(result) : null);
		data.setIncomingData(incoming);
		return data;
	}

	/**
	 * Builds the input of a flow on a person for an update made in the GUI.
	 */
	protected PersonInputData guiData(Object incoming, Person result) throws ServiceException {
		PersonInputData data = personData(incoming, result);
		// The only difference from personData is the GUI flag, which rules read through
		// isUpdateFromGUI.
		data.setUpdateFromGUI(true);
		return data;
	}

	private RuleParameters getRuleParameters(String ruleFlow, boolean exhaustive) {
		// Calls the inherited one-argument getRuleParameters, not this overload, and then sets the
		// flow name and mode on what it returns.
		RuleParameters parameters = getRuleParameters(ruleParametersName);
		parameters.setRuleFlowName(ruleFlow);
		parameters.getState().setExhaustiveMode(exhaustive);
		return parameters;
	}
}
