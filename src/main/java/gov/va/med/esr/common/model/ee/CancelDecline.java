/*
 * Records a cancellation or decline of enrollment as four independent fields: a Boolean flag, a
 * reason lookup, an effective date and remarks. Nothing links them, so a reason can be set while
 * the flag is false or null.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.CancelDeclineReason;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A person's cancellation or decline of enrollment.
 */
public class CancelDecline extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1599663584901004205L;

	/**
	 * Boxed Boolean with three states: true, false, and null when never set. Callers that unbox it
	 * must handle null.
	 */
	private Boolean cancelDeclineIndicator;
	private CancelDeclineReason reason;
	private Date effectiveDate;
	private String remarks;

	public Boolean getCancelDeclineIndicator() {
		return this.cancelDeclineIndicator;
	}

	public void setCancelDeclineIndicator(Boolean cancelDeclineIndicator) {
		this.cancelDeclineIndicator = cancelDeclineIndicator;
	}

	public CancelDeclineReason getReason() {
		return this.reason;
	}

	public void setReason(CancelDeclineReason reason) {
		this.reason = reason;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Appends all four fields, in declaration order, after the inherited ones.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("cancelDeclineIndicator", this.cancelDeclineIndicator);
		builder.append("reason", this.reason);
		builder.append("effectiveDate", this.effectiveDate);
		builder.append("remarks", this.remarks);
	}
}
