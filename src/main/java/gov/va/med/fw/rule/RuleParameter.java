package gov.va.med.fw.rule;

/**
 * A rule parameter that holds logic that can be made available to the rule flow
 * 
 */
public interface RuleParameter extends RuleFlowNameAware, RuleMethod,
		RuleSession, RuleDataAware, RuleParameterNameAware {

	/**
	 * @return Returns the {@link RuleDataAware} object which will serve as a
	 *         rule object
	 */
	public RuleDataAware getRuleDataAware();

	/**
	 * @param ruleDataAware Object to set.
	 */
	public void setRuleDataAware(RuleDataAware ruleDataAware);

	/**
	 * @return Returns the RuleMethod object which will serve as a rule object
	 */
	public RuleMethod getRuleMethod();

	/**
	 * @param ruleMethod Object to set.
	 */
	public void setRuleMethod(RuleMethod ruleMethod);

	/**
	 * Gets the rule parameter name aware
	 * 
	 * @return {@link RuleParameterNameAware}
	 */
	public RuleParameterNameAware getRuleParameterNameAware();

	/**
	 * Sets the rule parameter name aware
	 * 
	 * @param ruleParamNameAware
	 */
	public void setRuleParameterNameAware(
			RuleParameterNameAware ruleParamNameAware);

	/**
	 * Gets the rule session
	 * 
	 * @return {@link RuleSession}
	 */
	public RuleSession getRuleSession();

	/**
	 * Sets the rule session
	 * 
	 * @param ruleSession
	 */
	public void setRuleSession(RuleSession ruleSession);

	/**
	 * @return ruleFlowNameAware
	 */
	public RuleFlowNameAware getRuleFlowNameAware();

	/**
	 * @param flowNameAware The ruleFlowNameAware to set.
	 */
	public void setRuleFlowNameAware(RuleFlowNameAware flowNameAware);
}
