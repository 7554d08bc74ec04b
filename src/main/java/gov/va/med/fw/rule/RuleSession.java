package gov.va.med.fw.rule;

import java.io.Serializable;

/**
 * Rule session interface determines if state and if the rules are operating in
 * debug mode
 * 
 */
public interface RuleSession extends Serializable {

    /**
     * Determines if its utilizing ILog Rules debug capability
     * which may degrade performance if enabled.
     * 
     * @return If the rule session is set with debug option.
     */
    public boolean isDebugEnabled();

    /**
     * @return Returns the state.
     */
    public RuleState getState();

    /**
     * @param state The state to set.
     */
    public void setState(RuleState state);

    /**
     * @return Returns the continueOnFail.
     */
    public boolean isContinueOnFail();

    /**
     * @param continueOnFail The continueOnFail to set.
     */
    public void setContinueOnFail(boolean continueOnFail);

    /**
     * Gets the rule exception handler 
     * @return {@link RuleExceptionHandler}
     */
    public RuleExceptionHandler getExceptionHandler();

    /**
     * Sets the rule exception handler
     * @param ruleEventSetup the {@link RuleExceptionHandler} to set
     */
    public void setExceptionHandler(RuleExceptionHandler ruleEventSetup);
}
