/*
 * Wraps the information for a new workflow case in an event with a fixed name, routed to the
 * WORKFLOW destination.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.fw.service.trigger.TriggerEvent;

/**
 * Asks for a workflow case to be opened for a message.
 */
public class MessageCaseTriggerEvent extends TriggerEvent {

	private static final long serialVersionUID = 4415092851703316789L;

	public static final String NAME = "createMessageCase";

	/**
	 * Held only by the event; the identity carries no case data, so events with different cases
	 * still have equal identities.
	 */
	private WorkflowCaseInfo workflowCaseInfo;

	public MessageCaseTriggerEvent(WorkflowCaseInfo workflowCaseInfo) {
		super(NAME, null, new CommonTriggerIdentity(CommonTrigger.DestinationType.WORKFLOW));
		this.workflowCaseInfo = workflowCaseInfo;
	}

	public WorkflowCaseInfo getWorkflowCaseInfo() {
		return workflowCaseInfo;
	}
}
