/*
 * Each constructor sets exactly one of the parameter fields, so the other getter returns null; the
 * flow name is fixed at construction.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.service.event.ServiceEvent;

/**
 * Asks the RuleFlowManager to fire a rule flow with one parameter or a parameter set.
 */
public class RuleEvent extends ServiceEvent {

	private static final long serialVersionUID = 6407914227356386431L;

	private final String ruleflow;
	/**
	 * No setter exists, so the parameter chosen at construction stays the only one.
	 */
	private RuleParameter ruleParameter;
	private RuleParameters ruleParameters;

	public RuleEvent(Object source, String ruleflow, RuleParameter parameter) {
		super(source);
		this.ruleflow = ruleflow;
		this.ruleParameter = parameter;
	}

	public RuleEvent(Object source, String ruleflow, RuleParameters parameters) {
		super(source);
		this.ruleflow = ruleflow;
		this.ruleParameters = parameters;
	}

	public String getRuleflow() {
		return ruleflow;
	}

	public RuleParameter getRuleParameter() {
		return ruleParameter;
	}

	public RuleParameters getRuleParameters() {
		return ruleParameters;
	}
}
