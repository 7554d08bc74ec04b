package gov.va.med.fw.rule;

/**
 * A simple implementation of RuleFlowNameAware that holds the rule flow name.
 */
public class SimpleRuleFlowNameAware implements RuleFlowNameAware {

    /** serialVersionUID */
    private static final long serialVersionUID = -4747359046273643977L;
    
    /** the rule flow name */
    private String ruleFlowName = null;

    /**
     * @see gov.va.med.fw.rule.RuleFlowNameAware#getRuleFlowName()
     */
    @Override
    public String getRuleFlowName() {
        // Null until setRuleFlowName is called.
        return ruleFlowName;
    }

    /**
     * @see gov.va.med.fw.rule.RuleFlowNameAware#setRuleFlowName(java.lang.String)
     */
    @Override
    public void setRuleFlowName(String name) {
        this.ruleFlowName = name;

    }

}
