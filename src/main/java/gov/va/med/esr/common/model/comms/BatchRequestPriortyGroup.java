/*
 * Links a handbook batch request to one enrollment priority group and an optional subgroup, and
 * orders such links by group first, then by subgroup.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.fw.model.AbstractKeyedEntity;

public class BatchRequestPriortyGroup extends AbstractKeyedEntity implements Comparable<BatchRequestPriortyGroup> {
	private static final long serialVersionUID = -5349759681771187651L;

	private EnrollmentPriorityGroup priorityGroup = null;
	private EnrollmentPrioritySubGroup prioritySubGroup = null;
	private HandBookBatchRequest handBookBatchRequest = null;

	/**
	 * @return the priorityGroup
	 */
	public EnrollmentPriorityGroup getPriorityGroup() {
		return priorityGroup;
	}

	/**
	 * @param priorityGroup
	 *            the priorityGroup to set
	 */
	public void setPriorityGroup(EnrollmentPriorityGroup priorityGroup) {
		this.priorityGroup = priorityGroup;
	}

	/**
	 * @return the prioritySubGroup
	 */
	public EnrollmentPrioritySubGroup getPrioritySubGroup() {
		return prioritySubGroup;
	}

	/**
	 * @param prioritySubGroup
	 *            the prioritySubGroup to set
	 */
	public void setPrioritySubGroup(EnrollmentPrioritySubGroup prioritySubGroup) {
		this.prioritySubGroup = prioritySubGroup;
	}

	/**
	 * @return the handBookBatchRequest
	 */
	public HandBookBatchRequest getHandBookBatchRequest() {
		return handBookBatchRequest;
	}

	/**
	 * @param handBookBatchRequest
	 *            the handBookBatchRequest to set
	 */
	public void setHandBookBatchRequest(
			HandBookBatchRequest handBookBatchRequest) {
		this.handBookBatchRequest = handBookBatchRequest;
	}

	/**
	 * A null on either side counts as a tie at that level: priority groups are compared only when
	 * both are set, and subgroups only when that step gave 0 and both subgroups are set.
	 */
	@Override
	public int compareTo(BatchRequestPriortyGroup other) {
		int order = 0;
		if ((this.getPriorityGroup() != null) && (other.getPriorityGroup() != null)) {
			order = this.getPriorityGroup().compareTo(other.getPriorityGroup());
		}
		
		// For example, equal groups with subgroups set on both sides return the subgroup
		// comparison; if either subgroup is null, the result stays 0 and those two entries sort as
		// equal.
		if ((order == 0) && (this.getPrioritySubGroup() != null) && (other.getPrioritySubGroup() != null)) {
			order = this.getPrioritySubGroup().compareTo(other.getPrioritySubGroup());
		}
				
		return order;
	}
}
