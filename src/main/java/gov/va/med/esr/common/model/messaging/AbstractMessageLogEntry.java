/*
 * Holds the fields every message log entry shares: when the message went out, which person and
 * facility it concerns, its type and status, and a control identifier. Subclasses add their own
 * fields and inherit these accessors and the toString contribution.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of the message log entries: a message of a type sent to or received from a facility for a
 * person, with its transmission date and status.
 */
public abstract class AbstractMessageLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3892713359070221846L;

	/**
	 * java.util.Date is mutable and is stored and returned as given, so the caller and this entry
	 * share the same instance.
	 */
	private Date transmissionDate;
	/**
	 * A numeric id of the person, held as BigDecimal rather than as a Person reference.
	 */
	private BigDecimal personId;
	private VAFacility vaFacility;
	private MessageType type;
	private MessageStatus status;
	private String controlIdentifier;

	public Date getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public VAFacility getVaFacility() {
		return vaFacility;
	}

	public void setVaFacility(VAFacility vaFacility) {
		this.vaFacility = vaFacility;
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

	public String getControlIdentifier() {
		return controlIdentifier;
	}

	public void setControlIdentifier(String controlIdentifier) {
		this.controlIdentifier = controlIdentifier;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Appends after the superclass fields; vaFacility is not appended, so this method adds no
		// facility to the output.
		builder.append("transmissionDate", transmissionDate).append("controlIdentifier", controlIdentifier).append("personId", personId).append("type", type).append("status", status);
	}
}
