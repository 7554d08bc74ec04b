/*
 * Turns message-case trigger events into workflow cases: the event's case info, when present, is
 * passed to WorkflowService.autoCreateCase. afterPropertiesSet insists that the workflow service
 * is injected before any trigger arrives.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.workload.WorkflowCaseInfo;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.esr.service.trigger.MessageCaseTriggerEvent;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerableService;
import gov.va.med.fw.util.InvalidConfigurationException;

public class WorkflowNewMessageCaseProcessor extends AbstractComponent implements TriggerableService {
	
		private WorkflowService workflowService = null; 
	/**
	 * Default Constructor.
	 */
	public WorkflowNewMessageCaseProcessor() {
		super();
	}

	
	
	public void trigger(TriggerEvent triggerEvent) throws ServiceException {
		if ( logger.isDebugEnabled() ) {
			logger.debug("Received a trigger event " + triggerEvent);
		}
		// The event must be a MessageCaseTriggerEvent, otherwise ClassCastException is thrown.
		MessageCaseTriggerEvent messageCaseTriggerEvent = (MessageCaseTriggerEvent)triggerEvent;
		
		WorkflowCaseInfo workflowCaseInfo = messageCaseTriggerEvent.getWorkflowCaseInfo();
		
		// Events without case info are ignored, so no case is created for them.
		if ( workflowCaseInfo != null ) {
			getWorkflowService().autoCreateCase(workflowCaseInfo);
		}
		
	}
	
	/**
	 * Throws InvalidConfigurationException when workflowService is missing, so trigger can call
	 * the getter without a null check.
	 */
	public void afterPropertiesSet() {
		if ( workflowService == null ) {
			throw new InvalidConfigurationException("workflowService must be set on " + this.getClass().getName());
		}
	}

	public WorkflowService getWorkflowService() {
		return workflowService;
	}


	public void setWorkflowService(WorkflowService workflowService) {
		this.workflowService = workflowService;
	}
	
	
}
