/*
 * Groups rule parameters by key and binds each of them to its data. Data is given either as one
 * top-level object for every held parameter, or as a map whose keys pick the parameter that gets
 * each value. Before a parameter receives its data, share copies this object's rule flow name onto
 * it and gives it this object's state. All held parameters therefore read one state, whose rule
 * parameter is this container.
 */
package gov.va.med.fw.rule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A rule parameter holding the parameters of a rule flow by name. Initializing hands the data to
 * every held parameter and makes them share this parameter's rule flow name and rule state, whose
 * rule parameter is this one.
 */
public class SimpleRuleParameters extends SimpleRuleParameter implements RuleParameters {

	private static final long serialVersionUID = 3916118412566093047L;

	private Map ruleParameters = new HashMap();

	public Map getRuleParameters() {
		return ruleParameters;
	}

	public void setRuleParameters(Map ruleParameters) {
		// Keeps the passed map itself, not a copy, so later changes to that map show here.
		this.ruleParameters = ruleParameters;
	}

	public RuleParameter getRuleParameter(String key) {
		return (RuleParameter) ruleParameters.get(key);
	}

	public void initializeRuleParmeters(RuleDataAware topLevelObject) throws RuleConfigurationException {
		// The container is bound to the object first, then every held parameter is bound to the
		// same object.
		setRuleDataAware(topLevelObject);
		for (Iterator i = ruleParameters.values().iterator(); i.hasNext();)
			share((RuleParameter) i.next()).setRuleDataAware(topLevelObject);
	}

	/**
	 * @param dataObjects the data (RuleDataAware) of each held parameter, by the parameter's key
	 */
	public void initializeRuleParmeters(Map dataObjects) throws RuleConfigurationException {
		for (Iterator i = dataObjects.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			// String.valueOf turns a key of 5 into "5" and a null key into "null" before the
			// lookup.
			RuleParameter param = getRuleParameter(String.valueOf(entry.getKey()));
			// Stops at the first unknown key; parameters bound earlier in the loop keep their new
			// data.
			if (param == null)
				throw new RuleConfigurationException("No rule parameter " + entry.getKey() + " in " + getInputName());
			share(param).setRuleDataAware((RuleDataAware) entry.getValue());
		}
	}

	private RuleParameter share(RuleParameter param) {
		// Runs for every parameter; it sets the same flow name and container on the shared state
		// each time.
		getState().setRuleFlowNameAware(getRuleFlowNameAware());
		getState().setRuleParameter(this);
		param.setRuleFlowNameAware(getRuleFlowNameAware());
		param.setState(getState());
		return param;
	}
}
