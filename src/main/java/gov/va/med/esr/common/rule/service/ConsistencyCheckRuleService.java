package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.hl7.Message;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Defines service methods for processing person under consistency checking.
 */
public interface ConsistencyCheckRuleService extends Serializable 
{
    /**
     * Performs consistency checks upon the message being processed.
     * <p>
     * @param existingPerson the person entity identified in the message
     * @param incomingPerson the person trigger event
     * @param message
     * @param messageType
     * @throws ServiceException
     */
    public void processConsistencyChecksForMessage(Person existingPerson,
    		PersonTriggerEvent incomingPerson,
    		Message message, MessageType.Code messageType) 
        throws ServiceException;
    
    /**
     * Performs consistency checks for an outbound Z04 message.
     *  
     * @param existingPerson the person entity identified in the message
     * @param message
     * @throws ServiceException
     */
    public void processConsistencyChecksForOutboundZ04(Person existingPerson, PersonTriggerEvent incomingPerson, Message message) 
    	throws ServiceException;  
    
    /**
     * Performs consistency checks for an outbound Z05 message.
     *  
     * @param existingPerson the person entity identified in the message
     * @param message
     * @throws ServiceException
     */
    public void processConsistencyChecksForOutboundZ05(Person existingPerson, PersonTriggerEvent incomingPerson, Message message) 
	throws ServiceException;
    
    /**
     * Performs consistency checks for an outbound Z06 message.
     * 
     * @param existingProvider the entity identified in the message
     * @param message
     * @throws ServiceException
     */
    public void processConsistencyChecksForOutboundZ06(Person existingProvider, PersonTriggerEvent incomingProvider, Message message) 
	throws ServiceException;
    
    /**
     * Performs consistency checks for an outbound Z10 message.
     * 
     * @param existingPerson
     * @param message
     * @throws ServiceException
     */
    public void processConsistencyChecksForOutboundZ10(Person existingPerson, PersonTriggerEvent incomingPerson, Message message)
    	throws ServiceException;
    
    /**
     * Performs consistency checks for an outbound Z11 message.
     * 
     * @param existingPerson
     * @param message
     * @throws ServiceException
     */
    public void processConsistencyChecksForOutboundZ11(Person existingPerson, PersonTriggerEvent incomingPerson, Message message)
    	throws ServiceException;
       
}
