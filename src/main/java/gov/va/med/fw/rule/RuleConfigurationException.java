/*
 * Separates configuration failures from rule failures while staying catchable as RuleException;
 * each constructor passes its arguments straight to the parent.
 */
package gov.va.med.fw.rule;

/**
 * A rule flow could not be found, loaded or run as configured.
 */
public class RuleConfigurationException extends RuleException {

	private static final long serialVersionUID = 4630937781424432120L;

	public RuleConfigurationException(String message) {
		super(message);
	}

	public RuleConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public RuleConfigurationException(String message, Throwable cause, String ruleFlow, RuleParameter parameter) {
		super(message, cause, ruleFlow, parameter);
	}

	public RuleConfigurationException(String message, Throwable cause, String ruleFlow, RuleParameter[] parameters) {
		super(message, cause, ruleFlow, parameters);
	}
}
