package gov.va.med.esr.common.rule.data.accessor;

import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.hl7.Message;

/**
 * Defines accessor methods to extract parameter data extract from a chain of root objects.
 */
public interface MessageTriggerAccessor extends PropertyAccessor {
    
	/**
	 * 
	 * @return HL7V2x Message
	 */
	public Message getMessage(DataType dataType);
	
	/**
	 * 
	 * @return HL7V2x Message Event Type
	 */
	public MessageType getMessageType(DataType dataType);

	/**
	 * 
	 * @return HL7V2x Message trigger
	 */
	public PersonTriggerEvent getTriggerEvent(DataType dataType);
}
