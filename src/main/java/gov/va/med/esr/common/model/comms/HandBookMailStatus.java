/*
 * Holds the outcome of a queued handbook mailing: a status lookup, an optional reject reason
 * lookup, free error text and the date the handbook went to UPS. The fields are independent, and
 * no method ties a reject reason to a particular status.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Mailing status of a queued handbook, as reported back by the mailer.
 */
public class HandBookMailStatus extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5406184722563891630L;

	private HandBookMailStatusType statusType;
	private ComAACRejectReasonType rejectReasonType;
	private String errorText;
	/**
	 * Stays null until a send date is recorded; the setter stores the caller's Date reference, so
	 * later changes to that Date show here.
	 */
	private Date sentToUPSDate;

	public HandBookMailStatusType getStatusType() {
		return statusType;
	}

	public void setStatusType(HandBookMailStatusType statusType) {
		this.statusType = statusType;
	}

	public ComAACRejectReasonType getRejectReasonType() {
		return rejectReasonType;
	}

	public void setRejectReasonType(ComAACRejectReasonType rejectReasonType) {
		this.rejectReasonType = rejectReasonType;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public Date getSentToUPSDate() {
		return sentToUPSDate;
	}

	public void setSentToUPSDate(Date sentToUPSDate) {
		this.sentToUPSDate = sentToUPSDate;
	}

	/**
	 * The reject reason is not included in the string output.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("statusType", statusType).append("errorText", errorText).append("sentToUPSDate", sentToUPSDate);
	}
}
