/*
 * Lets the flow name be read and changed through one object.
 */
package gov.va.med.fw.rule;

import java.io.Serializable;

/**
 * Knows the name of the rule flow to run.
 */
public interface RuleFlowNameAware extends Serializable {

	public String getRuleFlowName();

	public void setRuleFlowName(String name);
}
