/*
 * Makes every subclass require a RuleFlowManager at startup and gives it one call that prepares
 * the parameters with the data and then fires the flow they name.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import org.apache.commons.lang.Validate;

/**
 * Base of services that run rule flows through the RuleFlowManager.
 */
public abstract class AbstractRuleFlowAwareService extends AbstractComponent {

	private RuleFlowManager ruleFlowManager = null;

	public void setRuleFlowManager(RuleFlowManager ruleFlowManager) {
		this.ruleFlowManager = ruleFlowManager;
	}

	public void afterPropertiesSet() throws Exception {
		// The parent's checks run first, so a subclass gets both sets of validation.
		super.afterPropertiesSet();
		// A missing manager stops startup here instead of failing on the first flow.
		Validate.notNull(ruleFlowManager, "A rule flow manager must be configured");
	}

	/**
	 * Hands the data to the parameters and runs their rule flow; a failure of the flow reaches the
	 * caller as the RuleException (a ServiceException) it raised.
	 * 
	 * @return the flow's output map
	 */
	protected Object invokeRuleFlow(RuleParameters parameters, RuleDataAware data) throws ServiceException {
		// The data must be bound before firing; the flow name comes from the parameters, not from
		// the caller.
		parameters.initializeRuleParmeters(data);
		return ruleFlowManager.fireRule(parameters.getRuleFlowName(), parameters);
	}
}
