/*
 * Records when a person became ineligible, the reason, a decision text and the facility the record
 * came from, as plain mutable properties. Nothing is validated, so every field may be null, and
 * the two text fields are free strings rather than lookup codes. buildToString appends all four
 * fields after the inherited ones.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Why and since when a person is ineligible.
 */
public class IneligibilityFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3496311369757003547L;

	/**
	 * Stored by reference; mutating the Date afterwards changes this value too.
	 */
	private Date ineligibleDate;
	private String reason;
	private String varoDecision;
	private VAFacility facilityReceived;

	public Date getIneligibleDate() {
		return this.ineligibleDate;
	}

	public void setIneligibleDate(Date ineligibleDate) {
		this.ineligibleDate = ineligibleDate;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getVaroDecision() {
		return this.varoDecision;
	}

	public void setVaroDecision(String varoDecision) {
		this.varoDecision = varoDecision;
	}

	public VAFacility getFacilityReceived() {
		return this.facilityReceived;
	}

	public void setFacilityReceived(VAFacility facilityReceived) {
		this.facilityReceived = facilityReceived;
	}

	/**
	 * Order of appends follows field declaration order, after the base entity's fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("ineligibleDate", this.ineligibleDate);
		builder.append("reason", this.reason);
		builder.append("varoDecision", this.varoDecision);
		builder.append("facilityReceived", this.facilityReceived);
	}
}
