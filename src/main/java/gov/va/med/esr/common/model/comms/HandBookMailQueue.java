/*
 * Records one queued handbook mailing for a person: which handbook, which batch request and
 * release it belongs to, the requesting facility and free comments. A separate HandBookMailStatus
 * object tracks how the mailing went. The batch request is held as a numeric id, not as a
 * HandBookBatchRequest object, so the caller loads the request itself.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A handbook queued for mailing to a person, with its mailing status.
 */
public class HandBookMailQueue extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2195720387456196813L;

	private BigDecimal personId;
	/**
	 * Reject reasons, error text and send dates are read through this separate status object, not
	 * from fields of the queue entry.
	 */
	private HandBookMailStatus handBookMailStatus;
	/** the handbook requested, its batch request and release control, requesting facility and remarks */
	private ComLetterTemplateType templateType;
	/**
	 * This is a plain id, and nothing here keeps it consistent with the releaseControl below or
	 * with the batch request's own release control.
	 */
	private BigDecimal batchRequestId;
	private HandBookReleaseControl releaseControl;
	private BigDecimal facilityId;
	private String comments;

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

	public ComLetterTemplateType getTemplateType() {
		return templateType;
	}

	public void setTemplateType(ComLetterTemplateType templateType) {
		this.templateType = templateType;
	}

	public BigDecimal getBatchRequestId() {
		return batchRequestId;
	}

	public void setBatchRequestId(BigDecimal batchRequestId) {
		this.batchRequestId = batchRequestId;
	}

	public HandBookReleaseControl getReleaseControl() {
		return releaseControl;
	}

	public void setReleaseControl(HandBookReleaseControl releaseControl) {
		this.releaseControl = releaseControl;
	}

	public BigDecimal getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(BigDecimal facilityId) {
		this.facilityId = facilityId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Only the person id and the status go into the string; template, batch, release, facility and
	 * comments are left out.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personId", personId).append("handBookMailStatus", handBookMailStatus);
	}
}
