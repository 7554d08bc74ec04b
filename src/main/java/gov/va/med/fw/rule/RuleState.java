package gov.va.med.fw.rule;

import gov.va.med.fw.model.lookup.SeverityType;
import gov.va.med.fw.validation.ValidationFieldMessage;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.Serializable;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * State of a rule, this class tracks if the rule was executed
 * and is currently in a session.
 * 
 */
public class RuleState implements Serializable {
        
    private Log logger = LogFactory.getLog(getClass());

    /** serialVersionUID */
    private static final long serialVersionUID = -4973518623152819174L;

    /** The rule flow name in which was excuted */
    private RuleFlowNameAware ruleFlowNameAware = null;

    /** The rule parameter in which is currently excuted */
    private RuleParameter ruleParameter = null;

    /** Rule state param name */
    public static final String DEFAULT_PARAM_NAME = StringUtils.uncapitalize(ClassUtils
            .getShortClassName(RuleState.class));

    /** If the rule has been executed */
    private boolean executed = false;

    /** The rule state name */
    private String name = DEFAULT_PARAM_NAME;
    
    /** If the rule state is in session */
    private boolean inSession = false;

    /** If set, error messages are collected instead of thrown */
    private boolean exhaustiveMode = false;   
    
    /**  Validation messages that correspond to rule exceptions generated as part of the rule flow */
    private ValidationMessages validationMessages = new ValidationMessages();
    
    /**
     * Rule execution has been completed
     * 
     * @param flag
     */
    public void setRuleExecuted(boolean flag) {
    		logger.debug(flag + "");
        this.executed = flag;
    }
    
    /**
     * Rule execution in session.
     * 
     * @param flag
     */
    public void setInSession(boolean flag) {
        this.inSession = flag;
    }
    
    /**
     * @return If the rule was executed
     */
    public boolean isRuleExecuted() {
        return this.executed; 
    }
    
    /**
     * @return If the rule is in session.
     */
    public boolean isInSession() {
        return this.inSession;
    }

    /**
     * @return rule name
     */
    public String getName() {
        // Defaults to "ruleState", the short class name with its first letter lowercased; fireRule
        // registers the state with the engine under this name.
        return this.name;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Generate rule exception for a message id and originator when failing to validate
     * during rule excution. 
     * 
    */
    public void generateRuleException(String id, String originator) throws RuleException  {
        // With ERROR severity and no context info, this throws unless the state is in exhaustive
        // mode.
        this.generateRuleException(id, originator, SeverityType.ERROR, null);
    }
    
    /**
     * Generate rule exception for a message id and originator with a severity type when failing to validate
     * during rule excution. 
     * 
    */
    public void generateRuleException(String id, String originator, SeverityType severityType) throws RuleException  {        
        this.generateRuleException(id, originator, severityType, null);          
    }
    
    /**
     * Work list creation defaults to true.
     */
    public void generateRuleException(String id, String originator, SeverityType severityType, Object contextInfo) throws RuleException  {       
        this.generateRuleException(id, originator, severityType, contextInfo, true);       
    }
    
    /**
    * Generate a rule exception for a message id and originator with a severity type and optional context info when failing to validate during rule excution. 
    */
   public void generateRuleException(String id, String originator, SeverityType severityType, Object contextInfo, boolean createWkList) throws RuleException  {
       
       // Severities are compared by code. Only an ERROR outside exhaustive mode throws; anything
       // else is added to the validation messages and the rule flow goes on. severityType must not
       // be null, and the throw path also needs ruleFlowNameAware to be set.
       if (this.isExhaustiveMode() || //If the rule flow state is in exhaustive mode, OR 
           !SeverityType.ERROR.getCode().equals(severityType.getCode()) ) { //If the severity type is not an error serious enough to throw an exception.        
           //Collect all validation messages or all exceptions into the msgs collection
           ValidationFieldMessage vfm = new ValidationFieldMessage(originator, id, severityType);
           vfm.setContextInfo(contextInfo);
           vfm.setCreateWkList(createWkList);
           this.validationMessages.add(vfm);
       } else {
           //Throw the exception so that the calling code can catch and report.
           
           RuleValidationException ruleValidationException = 
               new RuleValidationException(id, originator, this.getRuleFlowNameAware().getRuleFlowName(), this.getRuleParameter());           
           ruleValidationException.setSeverityType(severityType);
           ruleValidationException.setContextInfo(contextInfo);
           ruleValidationException.setCreateWkList(createWkList);           
           // fireRule checks the engine's target exception for this type and reports it as a
           // RuleException rather than a configuration error.
           throw ruleValidationException;
       }
   }

    /**
     * @return Returns the ruleFlowNameAware.
     */
    public RuleFlowNameAware getRuleFlowNameAware() {
        return ruleFlowNameAware;
    }
    
    /**
     * @return Returns the ruleParameter.
     */
    public RuleParameter getRuleParameter() {
        return ruleParameter;
    }

    /**
     * @param ruleFlowNameAware The ruleFlowNameAware to set.
     */
    public void setRuleFlowNameAware(RuleFlowNameAware ruleFlowNameAware) {
        this.ruleFlowNameAware = ruleFlowNameAware;
    }

    /**
     * @param ruleParameter The ruleParameter to set.
     */
    public void setRuleParameter(RuleParameter ruleParameter) {
        this.ruleParameter = ruleParameter;
    }

    /**
     * @return Returns the exhaustiveMode.
     */
    public boolean isExhaustiveMode() {
        return exhaustiveMode;
    }

    /**
     * @param exhaustiveMode The exhaustiveMode to set.
     */
    public void setExhaustiveMode(boolean exhaustiveMode) {
        this.exhaustiveMode = exhaustiveMode;
    }

    /**
     * @return Returns the validationMessages.
     */
    public ValidationMessages getValidationMessages() {
        // Returns the live collection, so messages collected in exhaustive mode or for lower
        // severities are read from here after the run.
        return validationMessages;
    }

}
