/*
 * Mutable criteria bean that adds seven filter fields to the inherited paging state. Every field
 * starts null and is set on its own.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Search criteria for the message log: a transmission day or a range of days, the person, the
 * facility, the message type and status. Unset criteria do not restrict the search.
 */
public class MessageLogCriteria extends SearchQueryInfo {

	/**
	 * A single day, held apart from the start and end pair below; nothing here stops both forms
	 * from being set at once.
	 */
	private Date transmissionDate;
	private Date transmissionStartDate;
	/**
	 * No order against the start date is checked, and either end may be left null.
	 */
	private Date transmissionEndDate;
	/**
	 * A BigDecimal, like the person id of the service response wrapper, rather than an entity key.
	 */
	private BigDecimal personId;
	private VAFacility facility;
	private MessageType type;
	/**
	 * Status and type are separate lookups, each given as its lookup object rather than a code
	 * string.
	 */
	private MessageStatus status;

	public Date getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public Date getTransmissionStartDate() {
		return transmissionStartDate;
	}

	public void setTransmissionStartDate(Date transmissionStartDate) {
		this.transmissionStartDate = transmissionStartDate;
	}

	public Date getTransmissionEndDate() {
		return transmissionEndDate;
	}

	public void setTransmissionEndDate(Date transmissionEndDate) {
		this.transmissionEndDate = transmissionEndDate;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public VAFacility getFacility() {
		return facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	public MessageType getType() {
		return type;
	}

	public void setType(MessageType type) {
		this.type = type;
	}

	public MessageStatus getStatus() {
		return status;
	}

	public void setStatus(MessageStatus status) {
		this.status = status;
	}
}
