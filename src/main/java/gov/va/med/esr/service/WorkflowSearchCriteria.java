/*
 * Mutable bean of open work item criteria, built on the framework's pagination query type; an
 * object field left null adds no condition.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Search criteria for open work items: functional group, case type, the user a case is assigned to,
 * assigned to anyone (TRUE) or unassigned (FALSE), overdue only. Unset criteria do not restrict.
 */
public class WorkflowSearchCriteria extends SearchQueryInfo {

	private FunctionalGroup functionalGroup;
	private WkfCaseType caseType;
	private String assignedTo;
	/**
	 * Three-state: TRUE means assigned to anyone, FALSE means unassigned, and null means either;
	 * assignedTo narrows the search to one user.
	 */
	private Boolean assigned;
	/**
	 * A primitive, so it can never be unset: the default, false, takes overdue and current items
	 * alike, while true takes only overdue ones.
	 */
	private boolean overdue;

	public FunctionalGroup getFunctionalGroup() {
		return functionalGroup;
	}

	public void setFunctionalGroup(FunctionalGroup functionalGroup) {
		this.functionalGroup = functionalGroup;
	}

	public WkfCaseType getCaseType() {
		return caseType;
	}

	public void setCaseType(WkfCaseType caseType) {
		this.caseType = caseType;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Boolean getAssigned() {
		return assigned;
	}

	public void setAssigned(Boolean assigned) {
		this.assigned = assigned;
	}

	public boolean isOverdue() {
		return overdue;
	}

	public void setOverdue(boolean overdue) {
		this.overdue = overdue;
	}
}
