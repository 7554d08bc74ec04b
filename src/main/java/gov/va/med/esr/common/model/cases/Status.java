/*
 * A persistent entity holding the current status value of one workflow case.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The current status of a workflow case.
 */
public class Status extends AbstractKeyedEntity {

	private static final long serialVersionUID = -5810207946013355342L;

	/**
	 * The owning case. The string form leaves it out and shows only the status value.
	 */
	private WorkflowCase workflowCase;
	private WkfCaseStatusType statusValue;

	public WorkflowCase getWorkflowCase() {
		return workflowCase;
	}

	public void setWorkflowCase(WorkflowCase workflowCase) {
		this.workflowCase = workflowCase;
	}

	public WkfCaseStatusType getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(WkfCaseStatusType statusValue) {
		this.statusValue = statusValue;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// The superclass's fields come first, then the status value alone.
		builder.append("statusValue", statusValue);
	}
}
