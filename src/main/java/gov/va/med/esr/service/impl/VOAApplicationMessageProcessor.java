/*
 * Handles trigger events for VOA applications by taking the application id and person from the
 * event's identity and passing them to VOAApplicationService for processing. afterPropertiesSet
 * requires that service to be injected, so a misconfigured component fails at startup instead of
 * on the first trigger.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.service.VOAApplicationService;
import gov.va.med.esr.service.trigger.VOATriggerEvent;
import gov.va.med.esr.service.trigger.VOATriggerIdentity;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerableService;
import gov.va.med.fw.util.InvalidConfigurationException;

public class VOAApplicationMessageProcessor extends AbstractComponent implements TriggerableService {
	
	private VOAApplicationService voaApplicationService = null; 
	/**
	 * Default Constructor.
	 */
	public VOAApplicationMessageProcessor() {
		super();
	}

	
	public void trigger(TriggerEvent triggerEvent) throws ServiceException {
		if ( logger.isDebugEnabled() ) {
			logger.debug("Received a trigger event " + triggerEvent);
		}
		// Only VOATriggerEvent is accepted, and its identity must be a VOATriggerIdentity; any
		// other type fails with ClassCastException.
		VOATriggerEvent voaEvent = (VOATriggerEvent)triggerEvent;
		VOATriggerIdentity voaTriggerIdentity = (VOATriggerIdentity)voaEvent.getTriggerIdentity();
		getVoaApplicationService().processVoaApplication(voaTriggerIdentity.getApplicationId(), voaTriggerIdentity.getPerson());
	}

	/**
	 * Throws InvalidConfigurationException when no VOAApplicationService was set, so trigger can
	 * rely on the getter being non-null.
	 */
	public void afterPropertiesSet() {
		if( voaApplicationService == null){
			throw new InvalidConfigurationException("VOAApplicationService must be set on "+ this.getClass().getName());
		}
	}

	
	public VOAApplicationService getVoaApplicationService() {
		return voaApplicationService;
	}


	public void setVoaApplicationService(
			VOAApplicationService voaApplicationService) {
		this.voaApplicationService = voaApplicationService;
	}
	
	
}
