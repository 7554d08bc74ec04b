/*
 * A persistent entity linking a workflow case to the user it is assigned to and when.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The current assignment of a workflow case to a user.
 */
public class Assignment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3398151520916373209L;

	/**
	 * The owning case. It is left out of the string form, which lists only the assignee and date.
	 */
	private WorkflowCase workflowCase;
	private String assignedTo;
	private Date assignmentDate;

	public WorkflowCase getWorkflowCase() {
		return workflowCase;
	}

	public void setWorkflowCase(WorkflowCase workflowCase) {
		this.workflowCase = workflowCase;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Date getAssignmentDate() {
		return assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// The superclass's fields come first, then the assignee and the assignment date.
		builder.append("assignedTo", assignedTo).append("assignmentDate", assignmentDate);
	}
}
