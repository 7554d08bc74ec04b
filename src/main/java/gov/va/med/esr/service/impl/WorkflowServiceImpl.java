/*
 * Creates, updates, assigns, closes and queries workflow cases through the workflow DAO, reading
 * case status values from the lookup service. Create gives new cases a received date, an
 * unassigned assignment and an OPEN status. Assign, close and the clock comments all end in
 * update, which writes the changed case. Searches and counts pass probe cases or criteria to the
 * DAO rather than filtering here.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.cases.Assignment;
import gov.va.med.esr.common.model.cases.Comment;
import gov.va.med.esr.common.model.cases.Status;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.cases.WorkflowPerson;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.lookup.WkfIssueType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.esr.common.persistent.workflow.WorkflowDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.WorkItemsSummary;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.DateUtils;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * Work items (workflow cases) over the workflow DAO. A case is open until its status is CLOSED;
 * new cases are unassigned and, unless given a status, OPEN.
 */
public class WorkflowServiceImpl extends AbstractComponent implements WorkflowService {

	private WorkflowDAO workflowDAO;

	private LookupService lookupService;

	/**
	 * Start-up fails when the DAO or the lookup service is missing, since the methods use them
	 * unchecked.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(workflowDAO, "A workflow DAO must be configured");
		Validate.notNull(lookupService, "A lookup service must be configured");
	}

	public WorkflowCase create(WorkflowCase workflowCase) throws ServiceException {
		Validate.notNull(workflowCase, "A workflow case must not be null");
		// Only missing fields are filled, so a date, assignment or status from the caller is kept.
		// The default assignment goes to UNASSIGNED_TO and is dated now.
		if (workflowCase.getRequestReceivedDate() == null)
			workflowCase.setRequestReceivedDate(DateUtils.getCurrentDate());
		if (workflowCase.getAssignment() == null)
			workflowCase.setAssignment(assignment(WorkflowCase.UNASSIGNED_TO));
		if (workflowCase.getStatus() == null) {
			Status status = new Status();
			status.setStatusValue((WkfCaseStatusType) lookupService.getByCode(WkfCaseStatusType.class, WkfCaseStatusType.OPEN));
			workflowCase.setStatus(status);
		}
		try {
			workflowDAO.saveObject(workflowCase);
		} catch (DAOException e) {
			throw new ServiceException("Failed to create the workflow case", e);
		}
		return workflowCase;
	}

	public void autoCreateCase(Person person, FunctionalGroup functionalGroup, WkfCaseType wkfCaseType, WkfIssueType caseIssueType,
			String caseDescription) throws ServiceException {
		// A null person makes a case with no person attached.
		create(newCase(person == null ? null : person.getPersonEntityKey(), functionalGroup, wkfCaseType, caseIssueType, caseDescription, null));
	}

	public void autoCreateCase(WorkflowCaseInfo caseInfo) throws ServiceException {
		// The request source is preferred, and the transmission site is used only when there is no
		// request source.
		create(newCase(caseInfo.getPersonEntityKey(), caseInfo.getGroupType(), caseInfo.getCaseType(), caseInfo.getIssueType(), caseInfo
				.getErrorMessage(), caseInfo.getRequestSource() != null ? caseInfo.getRequestSource() : caseInfo.getTransmissionSite()));
	}

	private WorkflowCase newCase(PersonEntityKey personKey, FunctionalGroup group, WkfCaseType type, WkfIssueType issue, String text,
			VAFacility source) {
		WorkflowCase c = new WorkflowCase();
		// A person is attached only when the key has a value. Its string form is parsed into a
		// BigDecimal, so it must be numeric.
		if (personKey != null && personKey.getKeyValue() != null) {
			WorkflowPerson p = new WorkflowPerson();
			p.setIdentifier(new java.math.BigDecimal(personKey.getKeyValueAsString()));
			c.setPerson(p);
		}
		c.setGroupType(group);
		c.setCaseType(type);
		c.setIssueType(issue);
		c.setRequestSource(source);
		// StringUtils.abbreviate cuts the text to ERROR_MESSAGE_LENGTH, ending it with "...", and
		// passes null through. With a length of 10, "abcdefghijkl" becomes "abcdefg...".
		c.setErrorMessage(StringUtils.abbreviate(text, WorkflowCase.ERROR_MESSAGE_LENGTH));
		return c;
	}

	public WorkflowCase update(WorkflowCase workflowCase) throws ServiceException {
		try {
			workflowDAO.update(workflowCase);
		} catch (DAOException e) {
			throw new ServiceException("Failed to update the workflow case " + workflowCase.getWorkflowCaseID(), e);
		}
		return workflowCase;
	}

	/**
	 * Behaves exactly like update.
	 */
	public WorkflowCase updateWorkItem(WorkflowCase workflowCase) throws ServiceException {
		return update(workflowCase);
	}

	/**
	 * Each case is closed with its own update, and a failure stops the loop at that case.
	 */
	public void close(List workflowCases) throws ServiceException {
		for (Iterator i = workflowCases.iterator(); i.hasNext();)
			close((WorkflowCase) i.next());
	}

	public void close(WorkflowCase workflowCase) throws ServiceException {
		// A fresh Status holding the CLOSED lookup replaces the case's status object.
		Status status = new Status();
		status.setStatusValue((WkfCaseStatusType) lookupService.getByCode(WkfCaseStatusType.class, WkfCaseStatusType.CLOSED));
		workflowCase.setStatus(status);
		update(workflowCase);
	}

	/**
	 * fromUser is not checked: each case is assigned to toUser whoever held it.
	 */
	public void assign(List workflowCases, UserPrincipal user, UserPrincipal toUser) throws ServiceException {
		assign(workflowCases, user, toUser, null);
	}

	public void assign(List workflowCases, UserPrincipal fromUser, UserPrincipal toUser, FunctionalGroup functionalGroup)
			throws ServiceException {
		for (Iterator i = workflowCases.iterator(); i.hasNext();) {
			WorkflowCase c = (WorkflowCase) i.next();
			// A null toUser unassigns the cases, and a null group leaves each case's group
			// unchanged. Every case gets a new assignment dated now.
			c.setAssignment(assignment(toUser == null ? WorkflowCase.UNASSIGNED_TO : toUser.getName()));
			if (functionalGroup != null)
				c.setGroupType(functionalGroup);
			update(c);
		}
	}

	/**
	 * New cases and reassignments alike are dated with DateUtils.getCurrentDate at the time of the
	 * call.
	 */
	private static Assignment assignment(String to) {
		Assignment a = new Assignment();
		a.setAssignedTo(to);
		a.setAssignmentDate(DateUtils.getCurrentDate());
		return a;
	}

	public List search(SearchQueryInfo queryInfo) throws ServiceException {
		try {
			return workflowDAO.find(queryInfo);
		} catch (DAOException e) {
			throw new ServiceException("Workflow case search failed", e);
		}
	}

	public WorkflowCase find(EntityKey key) throws ServiceException {
		try {
			return (WorkflowCase) workflowDAO.getByKey(key);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the workflow case " + key, e);
		}
	}

	/**
	 * @return the person's first open case of the type; with includeCancelled, else the person's
	 *         most recent case when it is of the type
	 */
	public WorkflowCase getWorkItem(Person person, WkfCaseType caseType, boolean includeCancelled) throws ServiceException {
		// Open cases are returned first, whatever the flag says. Only when there are none and
		// includeCancelled is set does the method look at the most recent case, comparing case
		// type codes; a null caseType then never matches.
		List open = getOpenWorkItemLst(person, caseType);
		if (!open.isEmpty() || !includeCancelled)
			return open.isEmpty() ? null : (WorkflowCase) open.get(0);
		WorkflowCase last = getMostRecentWorkflowItem(person);
		return last != null && last.getCaseType() != null && caseType != null
				&& caseType.getCode().equals(last.getCaseType().getCode()) ? last : null;
	}

	/**
	 * The person must not be null, and its entity key goes to the DAO unchanged.
	 */
	public WorkflowCase getMostRecentWorkflowItem(Person person) throws ServiceException {
		try {
			return workflowDAO.getMostRecentlyCreatedWorkflowItem(person.getPersonEntityKey());
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the cases of " + person.getPersonEntityKey(), e);
		}
	}

	public int getOpenCasesCount(PersonEntityKey personKey) throws ServiceException {
		try {
			return workflowDAO.getOpenCasesCount(personKey);
		} catch (DAOException e) {
			throw new ServiceException("Failed to count the cases of " + personKey, e);
		}
	}

	public WorkItemsSummary getWorkItemsSummaryForUser(UserPrincipal userPrincipal) throws ServiceException {
		WorkItemsSummary s = new WorkItemsSummary();
		// Six separate DAO counts: all assigned cases, all unassigned cases, and cases assigned to
		// this user's name, each paired with its overdue count. Null is passed for the assignee or
		// the assigned flag where that filter is not wanted.
		s.setAssignedCaseCount(count(null, Boolean.TRUE, false));
		s.setAssignedOverdueCaseCount(count(null, Boolean.TRUE, true));
		s.setMyCaseCount(count(userPrincipal.getName(), null, false));
		s.setMyOverdueCaseCount(count(userPrincipal.getName(), null, true));
		s.setUnassignedCaseCount(count(null, Boolean.FALSE, false));
		s.setUnassignedOverdueCaseCount(count(null, Boolean.FALSE, true));
		return s;
	}

	private int count(String user, Boolean assigned, boolean overdue) throws ServiceException {
		WorkflowSearchCriteria criteria = new WorkflowSearchCriteria();
		criteria.setAssignedTo(user);
		criteria.setAssigned(assigned);
		criteria.setOverdue(overdue);
		try {
			return workflowDAO.getWorkItemsCount(criteria);
		} catch (DAOException e) {
			throw new ServiceException("Failed to count the work items", e);
		}
	}

	/**
	 * Notes the fired clock on each open case of the person.
	 */
	public void processWorkflowEvent(Person user, Clock.Type eventType) throws ServiceException {
		// A null case type lists every open case of the person. Each case gets a comment such as
		// "Clock X fired" with the clock type's code and is updated on its own.
		for (Iterator i = getOpenWorkItemLst(user, null).iterator(); i.hasNext();) {
			WorkflowCase c = (WorkflowCase) i.next();
			Comment comment = new Comment();
			comment.setCommentText("Clock " + eventType.getCode() + " fired");
			c.addComments(comment);
			update(c);
		}
	}

	public List getOpenWorkItemLst(Person person, WkfCaseType caseType) throws ServiceException {
		// The probe case carries only the person and the case type, and the DAO matches open cases
		// against it.
		WorkflowCase probe = newCase(person.getPersonEntityKey(), null, caseType, null, null, null);
		try {
			return workflowDAO.getMatchingOpenCasesForAWorkItem(probe);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the open cases of " + person.getPersonEntityKey(), e);
		}
	}

	public void setWorkflowDAO(WorkflowDAO workflowDAO) {
		this.workflowDAO = workflowDAO;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}
}
