/*
 * Lets the engine log a rule's exception at debug level without ever suppressing it.
 */
package gov.va.med.fw.rule;

import ilog.rules.engine.IlrExceptionHandler;
import ilog.rules.engine.IlrUserRuntimeException;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Engine exception handler of a rule flow: logs an exception raised by a rule and lets the engine
 * throw it, so the run stops and the caller gets it.
 */
public class RuleExceptionHandler implements IlrExceptionHandler, Serializable {

	private static final long serialVersionUID = -6027004213420964153L;

	private static final Log logger = LogFactory.getLog(RuleExceptionHandler.class);

	/**
	 * Used only in the log text; if it is never set, the message reads "null".
	 */
	private String ruleFlowName;

	public void setRuleFlowName(String ruleFlowName) {
		this.ruleFlowName = ruleFlowName;
	}

	public boolean handleException(IlrUserRuntimeException exception) {
		// The guard avoids building the message string when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("Rule flow " + ruleFlowName + " raised " + exception.getTargetException());
		return false;
	}
}
