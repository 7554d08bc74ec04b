/*
 * Adds a person id to a keyed entity and includes that id in the inherited text form.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A file attached to an online application.
 */
public class VoaFileAttachment extends AbstractKeyedEntity {

	private static final long serialVersionUID = -883032837138795971L;

	private BigDecimal personId;

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	/**
	 * Appends personId after the fields the superclass adds, so the superclass part of the string
	 * comes first.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personId", this.personId);
	}
}
