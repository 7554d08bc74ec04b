package gov.va.med.esr.common.persistent.workflow;

import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Persistent operations for Workflow
 */
public interface WorkflowDAO extends DAOOperations{
	/**
	 * Gets a list of work items matching the search criteria
	 * @param searchCriteria
	 * @return
	 * @throws DAOException
	 */
	public List getWorkItems(WorkflowSearchCriteria searchCriteria) throws DAOException ;
	
	/** 
	 * Finds entries that match the search query
	 * @param queryInfo
	 * @return
	 * @throws DAOException
	 * @throws MaxRecordsExceededException
	 */
	public List find(SearchQueryInfo queryInfo) throws DAOException, MaxRecordsExceededException;

	
	/**
	 * Returns the count of all open cases for a person.
	 * @param personKey
	 * @return
	 * @throws DAOException
	 */
	public int getOpenCasesCount(PersonEntityKey personKey) throws DAOException;
    
    /**
     * Gets the most recently created workflow item
     * @param personKey
     * @return mostRecentWorkflowItem
     * @throws DAOException
     */
    public WorkflowCase getMostRecentlyCreatedWorkflowItem(PersonEntityKey personKey) throws DAOException;
    
    /**
     * Returns Workflow items count
     * @param searchCriteria
     * @return
     * @throws DAOException
     */
    public int getWorkItemsCount(WorkflowSearchCriteria searchCriteria) throws DAOException ;

    /**
     * For a work item , get list of all matching open cases
     * @param workFlowCase
     * @return
     * @throws DAOException
     */
	List getMatchingOpenCasesForAWorkItem(WorkflowCase workFlowCase) throws DAOException;
}
