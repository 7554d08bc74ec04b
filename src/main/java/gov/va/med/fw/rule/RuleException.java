/*
 * Carries rule failures as a ServiceException. In every constructor only the message and the cause
 * reach the parent; the flow name, parameters and originator arguments are not stored.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.service.ServiceException;

/**
 * A rule flow failed: a rule raised an error, or the flow could not run. The forms with a rule flow
 * and its parameters (or a validation's message id and originator) keep the message and cause.
 */
public class RuleException extends ServiceException {

	private static final long serialVersionUID = -2349611384470290412L;

	/** What the rule was looking at when it failed */
	private Object contextInfo;

	public RuleException() {
		super();
	}

	public RuleException(String message) {
		super(message);
	}

	public RuleException(String message, Throwable cause) {
		super(message, cause);
	}

	public RuleException(String message, Throwable cause, String ruleFlow, RuleParameter parameter) {
		super(message, cause);
	}

	public RuleException(String message, Throwable cause, String ruleFlow, RuleParameter[] parameters) {
		super(message, cause);
	}

	/**
	 * The message id is passed on as the exception's message.
	 */
	public RuleException(String messageId, Object originator, String ruleFlow, RuleParameter parameter) {
		super(messageId);
	}

	public void setContextInfo(Object contextInfo) {
		this.contextInfo = contextInfo;
	}
}
