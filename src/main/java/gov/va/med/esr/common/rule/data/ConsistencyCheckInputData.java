/*
 * Bundles one person record with a message, its message type and a person trigger event so rules
 * can read them through the demographic and message-trigger accessor interfaces. The four-argument
 * constructor stores the same on-file person as incoming, pristine and result data. The
 * two-argument constructor passes that one person three times to the parent constructor. Address
 * lookups return the permanent address of the person chosen by the data type, while the message
 * accessors ignore the data type.
 */
package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.accessor.DemographicAccessor;
import gov.va.med.esr.common.rule.data.accessor.MessageTriggerAccessor;
import gov.va.med.esr.common.rule.data.accessor.PropertyAccessor;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.hl7.Message;

public class ConsistencyCheckInputData extends PersonInputData implements
		DemographicAccessor, MessageTriggerAccessor {

	private static final long serialVersionUID = 6371059960271645050L;
	private MessageType messageType = null;
	private Message message = null;
	private PersonTriggerEvent triggerEvent;

	/**
	 * Constructor
	 *
	 */
	public ConsistencyCheckInputData(Person onFile,
			PersonTriggerEvent triggerEvent, Message msg,
			MessageType messageType) {
		super();
		// When onFile is null the person slots keep whatever the no-argument parent constructor
		// left, but the message, type and trigger event are still stored.
		if (onFile != null) {
			setIncomingData(onFile);
			setPristineData(onFile);
			setResultData(onFile);
		}
		this.messageType = messageType;
		this.message = msg;
		this.triggerEvent = triggerEvent;
	}
	
	/**
	 * @param person
	 * @param messageType
	 */
	public ConsistencyCheckInputData(Person person, MessageType messageType) {
		// Only the message type is kept here; message and trigger event stay null until their
		// setters are called.
		super(person, person, person);
		this.messageType = messageType;
	}

	/**
	 * @return the messageType
	 */
	public MessageType getMessageType() {
		return messageType;
	}

	/**
	 * @param messageType
	 *            the messageType to set
	 */
	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	/**
	 * @return the message
	 */
	public Message getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(Message message) {
		this.message = message;
	}

	/**
	 * @return the trigger event
	 */
	public PersonTriggerEvent getTriggerEvent() {
		return triggerEvent;
	}

	/**
	 * @param triggerEvent
	 *            the trigger event to set
	 */
	public void setTriggerEvent(PersonTriggerEvent triggerEvent) {
		this.triggerEvent = triggerEvent;
	}

	/* (non-Javadoc)
	 * @see gov.va.med.esr.common.rule.data.accessor.DemographicAccessor#getAddress(gov.va.med.esr.common.rule.data.accessor.PropertyAccessor.DataType)
	 */
	@Override
	public Address getAddress(PropertyAccessor.DataType dataType) {
		// A null person from getPerson gives a null address instead of a NullPointerException.
		Person person = this.getPerson(dataType);
		return (person != null ? person.getPermanentAddress() : null);
	}

	/* (non-Javadoc)
	 * @see gov.va.med.esr.common.rule.data.accessor.MessageTriggerAccessor#getMessage(gov.va.med.esr.common.rule.data.accessor.PropertyAccessor.DataType)
	 */
	@Override
	public Message getMessage(PropertyAccessor.DataType dataType) {
		// The data type is ignored, so incoming, pristine and result requests all return the one
		// stored message; the next two accessors do the same for trigger event and message type.
		return this.getMessage();
	}

	/* (non-Javadoc)
	 * @see gov.va.med.esr.common.rule.data.accessor.MessageTriggerAccessor#getTriggerEvent(gov.va.med.esr.common.rule.data.accessor.PropertyAccessor.DataType)
	 */
	@Override
	public PersonTriggerEvent getTriggerEvent(PropertyAccessor.DataType dataType) {
		return this.getTriggerEvent();
	}

	/* (non-Javadoc)
	 * @see gov.va.med.esr.common.rule.data.accessor.MessageTriggerAccessor#getMessageType(gov.va.med.esr.common.rule.data.accessor.PropertyAccessor.DataType)
	 */
	@Override
	public MessageType getMessageType(PropertyAccessor.DataType dataType) {
		return this.getMessageType();
	}
}
