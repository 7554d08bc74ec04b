package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A handbook queued for mailing to a person, with its mailing status.
 */
public class HandBookMailQueue extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2195720387456196813L;

	private BigDecimal personId;
	private HandBookMailStatus handBookMailStatus;

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public HandBookMailStatus getHandBookMailStatus() {
		return handBookMailStatus;
	}

	public void setHandBookMailStatus(HandBookMailStatus handBookMailStatus) {
		this.handBookMailStatus = handBookMailStatus;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personId", personId).append("handBookMailStatus", handBookMailStatus);
	}
}
