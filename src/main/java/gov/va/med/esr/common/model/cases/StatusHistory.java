/*
 * A persistent record of a past case status, sortable by when it was recorded. It also supplies
 * the null-last date comparison shared with AssignmentHistory.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A past status of a workflow case, ordered by the time it was recorded (undated last).
 */
public class StatusHistory extends AbstractKeyedEntity implements Comparable {

	private static final long serialVersionUID = 8166307958417318040L;

	private WkfCaseStatusType statusValue;

	public WkfCaseStatusType getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(WkfCaseStatusType statusValue) {
		this.statusValue = statusValue;
	}

	public int compareTo(Object o) {
		// Sorts by the inherited modification date. Any other type throws ClassCastException.
		return compareDates(getModifiedOn(), ((StatusHistory) o).getModifiedOn());
	}

	/**
	 * Ascending dates, null after any date.
	 */
	static int compareDates(Date left, Date right) {
		// Package-private so the assignment history can reuse it. For example, compareDates(null,
		// d) is 1 and compareDates(d, null) is -1, so undated records go last, and two nulls tie
		// at 0.
		return left == null ? (right == null ? 0 : 1) : right == null ? -1 : left.compareTo(right);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("statusValue", statusValue);
	}
}
