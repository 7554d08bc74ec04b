package gov.va.med.esr.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.lookup.WkfIssueType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Manages case workflow.
 */
public interface WorkflowService extends PaginatedSearchService {

    /**
     * Create workflow case.
     *
     * @param workflowCase the case to create.
     * @return the created case.
     *
     */
    public WorkflowCase create(WorkflowCase workflowCase)
        throws ServiceException;

    /**
     * Unlike create, returns nothing, so the caller cannot get the new case from this call. The
     * overload below takes a WorkflowCaseInfo instead of separate arguments.
     */
    public void autoCreateCase(Person person,
            FunctionalGroup functionalGroup, WkfCaseType wkfCaseType,
            WkfIssueType caseIssueType, String caseDescription)
        throws ServiceException;

    /**
     * Same void contract as the five-argument form.
     */
    public void autoCreateCase(WorkflowCaseInfo caseInfo) throws ServiceException;

    /**
     * Update workflow case.
     *
     * @param workflowCase the case to update.
     * @return the updated case.
     *
     */
    public WorkflowCase update(WorkflowCase workflowCase)
        throws ServiceException;

    /**
     * Update workflow case from the work item screen.
     *
     * @param workflowCase
     * @throws ServiceException
     */
    public WorkflowCase updateWorkItem(WorkflowCase workflowCase)
            throws ServiceException;

    /**
     * Close workflow case(s).
     *
     * @param workflowCases the case(s) to close.
     */
    public void close(List workflowCases) throws ServiceException;

    /**
     * Single-case form of close(List).
     */
    public void close(WorkflowCase workflowCase) throws ServiceException;


    /**
     * Assign workflow case(s).
     *
     * @param workflowCases the workflow case(s) to assign.
     */
    public void assign(List workflowCases, UserPrincipal user,
            UserPrincipal toUser) throws ServiceException;

    /**
     * Adds a FunctionalGroup to the three-argument assign. The second parameter is named fromUser
     * here and user in the other form.
     */
    public void assign(List workflowCases, UserPrincipal fromUser,
            UserPrincipal toUser, FunctionalGroup functionalGroup)
        throws ServiceException;

    @Override
    public List search(SearchQueryInfo queryInfo)
        throws ServiceException;

    /**
     * Takes a generic EntityKey, whereas getOpenCasesCount takes the narrower PersonEntityKey.
     */
    public WorkflowCase find(EntityKey key)
        throws ServiceException;

    /**
     * Returns one case for the person and case type. includeCancelled says whether cancelled cases
     * may be considered.
     */
    public WorkflowCase getWorkItem(Person person, WkfCaseType caseType,
            boolean includeCancelled) throws ServiceException;

    /**
     * Get the most recent workflow case associated with a person.
     *
     * @param person
     * @throws ServiceException
     */
    public WorkflowCase getMostRecentWorkflowItem(Person person)
            throws ServiceException;

    /**
     * Get the count of cases that are not closed or cancelled
     * @param personKey
     */
    public int getOpenCasesCount(PersonEntityKey personKey) throws ServiceException;

	/**
	 * Returns a WorkItemsSummary, whose six counts default to 0 when not set.
	 */
	public WorkItemsSummary getWorkItemsSummaryForUser(UserPrincipal userPrincipal) throws ServiceException;

    /**
     * Process workflow handling for specific events.
     * @param user
     * @param eventType
     * @throws ServiceException
     */
    public void processWorkflowEvent(Person user, Clock.Type eventType)
    		throws ServiceException;

    /**
     * Get open work item search item list by person and caseType
     * @param person
     * @param caseType
     * @throws ServiceException
     */
	public List<WorkflowCase> getOpenWorkItemLst(Person person, WkfCaseType caseType) 
		throws ServiceException;
}
