/*
 * Holds one person's delivery preference, tied to the person by a numeric id; key and identity
 * handling come from AbstractKeyedEntity.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * How a person prefers to receive documents.
 */
public class DeliveryPreference extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2552842718332533871L;

	private BigDecimal personId;

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}
}
