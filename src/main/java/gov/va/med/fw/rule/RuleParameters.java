package gov.va.med.fw.rule;

import java.util.Map;

/**
 * An extension of RuleParameter which can be used to hold a collection of
 * RuleParameters.
 * In the perspective of a rule flow, this adds additional parameter
 * information which can be used during rules processing.
 * 
 */
public interface RuleParameters extends RuleParameter {

	/**
	 * Gets rule parameters as a collection
	 * @return {@link Map}
	 */
	public Map getRuleParameters();

	/**
	 * Get a collection item using the key
	 * @param key
	 * @return {@link RuleParameter}
	 */
	public RuleParameter getRuleParameter(String key);
	
	/**
	 * Initializes Rule Parameters.
	 */
	public void initializeRuleParmeters(RuleDataAware topLevelObject) throws RuleConfigurationException;
	
	/**
	 * Initializes Rule Parameters from a prepopulated map.
	 */
	public void initializeRuleParmeters(Map dataObjects) throws RuleConfigurationException;

}
