/*
 * A persistent record of a past assignee and assignment date. It sorts by when it was recorded
 * rather than by its assignment date.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A past assignment of a workflow case, ordered by the time it was recorded (undated last).
 */
public class AssignmentHistory extends AbstractKeyedEntity implements Comparable {

	private static final long serialVersionUID = -1297531003786403845L;

	private String assignedTo;
	private Date assignmentDate;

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

	public int compareTo(Object o) {
		// Orders by the inherited modification date, not assignmentDate, using the shared
		// null-last comparison. Comparing with a non-AssignmentHistory throws ClassCastException.
		return StatusHistory.compareDates(getModifiedOn(), ((AssignmentHistory) o).getModifiedOn());
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// The superclass's fields come first, then the assignee and date.
		builder.append("assignedTo", assignedTo).append("assignmentDate", assignmentDate);
	}
}
