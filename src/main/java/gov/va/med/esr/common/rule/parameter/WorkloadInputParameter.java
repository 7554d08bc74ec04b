package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.model.cases.Assignment;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.esr.common.rule.WorkloadInput;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;

import org.apache.commons.lang.Validate;

/**
 * Implementation of the WorkloadInput interface.
 */
public class WorkloadInputParameter extends AbstractTriggerAwareInputParameter
    implements WorkloadInput {

    private static final long serialVersionUID = 8150949549518628909L;

    /**
 	 * @see gov.va.med.esr.common.rule.WorkloadInput#createCaseIfZipCodeisInvalid(java.lang.String, java.lang.String)
     */
    public void createCaseIfZipCodeisInvalid(String oldZipCode, String newZipCode) 
        throws RuleException {
            
        // A null or empty new zip code never creates a case.
        if(StringUtils.isEmpty(newZipCode)) {
            return;
        }
        // An unchanged zip code creates no case, even if that code is itself unknown.
        if (StringUtils.isNotEmpty(oldZipCode) && StringUtils.isNotEmpty(newZipCode) 
                && oldZipCode.equals(newZipCode)) {
            return;
        }
        try {
            // A known zip code needs no case. A null lookup result falls through and creates one,
            // the same as UnknownLookupCodeException.
            if(getLookupService().getZipCodeByCode(newZipCode)!=null) {
                return;
            }
        } catch (UnknownLookupTypeException e) {
            // A lookup-type failure is raised as a RuleException, and no case is created.
            throw new RuleException("UnknownLookupType", e);
        } catch (UnknownLookupCodeException e) {
            //ZipCode not found, so continue and create workflow case
        }

        //create a workload case
        createWorkloadCase(FunctionalGroup.DQ.getCode(), WkfCaseType.CODE_APPLICATION_EXCEPTION.getCode(), null, "Update Reference Data Zip code "+ newZipCode);
    }

    /**
	 * @see gov.va.med.esr.common.rule.WorkloadInput#createWorkloadCase(String, String, String, String)
     */
    public void createWorkloadCase(String groupType, String caseType, String issueType, String description) 
        throws RuleException {
    
        // groupType and caseType are required. Validate throws IllegalArgumentException before any
        // lookup runs. issueType and description may be null.
        Validate.notNull(groupType, "A Group type must not be null");
        Validate.notNull(caseType, "A case type must not be null");
        // AAC case info is reused when present. Otherwise a new case is keyed to the person id, or
        // to the incoming person's entity key when the id is null.
        WorkflowCaseInfo caseInfo = getMessageCaseInfo();
        //If null, then the person is not aac
        if(caseInfo == null) {
            caseInfo = new WorkflowCaseInfo();
            if(getPersonId()!=null) {
                caseInfo.setPersonEntityKey(getPersonId());
            } else {
                caseInfo.setPersonEntityKey((PersonEntityKey) getIncomingPerson().getEntityKey());
            }
        }
        
        try {
            caseInfo.setErrorMessage(description);
            caseInfo.setGroupType(getLookupService().getFunctionalGroupByCode(groupType));
            caseInfo.setCaseType(getLookupService().getWkfCaseTypeByCode(caseType));
            // A null or empty issueType leaves the issue type unset instead of failing the lookup.
            if(StringUtils.isNotEmpty(issueType)){
                caseInfo.setIssueType(getLookupService().getWkfIssueTypeByCode(issueType));
            }
            getWorkflowService().autoCreateCase(caseInfo);
        } catch (Exception e) {
            // Any exception, including unchecked ones from the lookups, becomes a RuleException.
            // The case details are logged only at debug level.
            if(logger.isDebugEnabled()) {
                logger.debug("Case description: " + description);
                logger.debug("Case type: " + caseType);
                logger.debug("Failed to create case due to ", e);
            }
            throw new RuleException("Failed to create a case", e);
        } 
    }

    /**
     * Assigns the open purple heart case of the incoming person to the assigned contact user.
     *    
     * Logic for determining that a locator assignment/reassignment has taken place (i.e. from
     * the incoming person as compared with the incoming persons WFC for a PHCase):
     * <OL>
     *  <LI>The contact user is different AND</LI>
     *  <LI>The contact user is set (not null)</LI>
     * </OL>
     * 
     * @throws RuleException if any rule invocation errors occur
     * 
     * @see gov.va.med.esr.common.rule.WorkloadInput#assignPHCaseToAssignedLas()
     */
    public void assignPHCaseToAssignedLas() throws RuleException {
        
        try {
            WorkflowCase wfCase = getWorkflowService().getWorkItem(getIncomingPerson(), 
                getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_PURPLE_HEART.getCode()), true);

            //no case exists, so do nothing
            if(wfCase==null) return;

            PurpleHeart ph = getIncomingPerson().getPurpleHeart();
            //assign the case only if purpleheart is not null
            if(ph != null){
                
                Assignment assignment = wfCase.getAssignment();
                if (assignment == null) wfCase.setAssignment(assignment = new Assignment());
                // A null contact user leaves the assignment unchanged, but the case is still saved
                // below.
                if(ph.getAssignedContactUser()!=null) {
                    // The assignee and assignment date change only when the contact user differs
                    // from the current assignee. Re-running with the same user keeps the original
                    // date.
                    if(assignment.getAssignedTo() == null ||
                            !ph.getAssignedContactUser().equals(assignment.getAssignedTo())) {
                        assignment.setAssignedTo(ph.getAssignedContactUser());
                        assignment.setAssignmentDate(new Date());                   
                    }
                } 
                // A case that has an entity key is updated. One without a key is created.
                if(wfCase.getEntityKey()!=null){
                    getWorkflowService().update(wfCase);
                } else {
                    getWorkflowService().create(wfCase);
                }
            }           
        } catch (ServiceException e) {
            throw new RuleException("Failed to close a case", e);
        }
    }    
    
    /**
     * Closes the purple heart case of the incoming person, if one exists.
     * 
     * @throws RuleException if any rule invocation errors occur
     * 
     * @see gov.va.med.esr.common.rule.WorkloadInput#setWorkloadCaseToClosed()
     */
    public void setWorkloadCaseToClosed() throws RuleException {
        
        try {
            WorkflowCase wfCase = getWorkflowService().getWorkItem(getIncomingPerson(), 
                getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_PURPLE_HEART.getCode()), false);
            // A person with no purple heart case is left as is, and no error is raised.
            if(wfCase!=null){
                getWorkflowService().close(wfCase);
            }
        } catch (ServiceException e) {
            throw new RuleException("Failed to close a case", e);
        }
    }    
    
    /**
     * Obtains the workflow case info of the AAC verification info, if any. If the case info has
     * no person entity key, the person id is associated with it.
     *
     * @return the workflow case info, or null if none exists.
     */
    private WorkflowCaseInfo getMessageCaseInfo() {
        
        VerificationInfo info = getAacInfo();
        WorkflowCaseInfo caseInfo = ( info != null ? info.getWorkflowCaseInfo() : null ); 
        // A person key is filled in only when it is missing, and only with getPersonId(). If that
        // is null, the key stays null.
        if(caseInfo!=null && caseInfo.getPersonEntityKey() == null) {
            caseInfo.setPersonEntityKey(getPersonId());
        }
        return caseInfo;
    }
}
