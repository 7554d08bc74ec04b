package gov.va.med.fw.rule;

import gov.va.med.fw.model.lookup.SeverityType;

/**
 * Rule validation exception, thrown when rule flow fails validation.
 * 
 */
public class RuleValidationException extends RuleException {

    /** The severity type for this rule exception */
    private SeverityType severityType = SeverityType.ERROR;
       
    /** Create workflow list item. */
    private boolean createWkList = true;
    
    /** serialVersionUID */
    private static final long serialVersionUID = 8793640437493431013L;

    /**
     * Unless set later, severity is ERROR and a work list item is requested.
     */
    public RuleValidationException() {
        super();
    }

    public RuleValidationException(String message) {
        super(message);
    }

    public RuleValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuleValidationException(String message, Throwable cause, String ruleflow,
            RuleParameter wrapper) {
        // A single wrapper is passed on as a one-element array.
        super(message, cause, ruleflow, new RuleParameter[] { wrapper });
    }

    public RuleValidationException(String msgID, Object originator, String ruleflow,
            RuleParameter wrapper) {
        // Carries a message id and originator rather than message text; RuleState uses this form.
        super(msgID, originator, ruleflow, wrapper);
    }

    public RuleValidationException(String message, Throwable cause, String ruleflow,
            RuleParameter[] wrappers) {
        super(message, cause, ruleflow, wrappers);
    }

    /**
     * @return the severityType
     */
    public SeverityType getSeverityType() {
        return severityType;
    }

    /**
     * @param severityType the severityType to set
     */
    public void setSeverityType(SeverityType severityType) {
        this.severityType = severityType;
    }

    /**
     * @return the createWkList
     */
    public boolean isCreateWkList() {
        return createWkList;
    }

    /**
     * @param createWkList the createWkList to set
     */
    public void setCreateWkList(boolean createWkList) {
        this.createWkList = createWkList;
    }


}
