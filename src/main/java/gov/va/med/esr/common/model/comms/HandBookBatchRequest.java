/*
 * Describes one bulk handbook request: how many handbooks to release per batch, the request's
 * status lookup, and which release control it mails. It is a plain bean, and nothing here moves
 * the status from one state to another.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A request to mail handbooks in bulk, released in batches.
 */
public class HandBookBatchRequest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7770914513203815367L;

	/**
	 * The batch size is kept as text, so callers must parse it before using it as a count; an
	 * empty or non-numeric value is stored as given.
	 */
	private String batchReleaseSize;
	private HandBookRequestStatusType handBookRequestStatus;
	/** the handbook release the batch mails */
	private HandBookReleaseControl releaseControl;

	public String getBatchReleaseSize() {
		return batchReleaseSize;
	}

	public void setBatchReleaseSize(String batchReleaseSize) {
		this.batchReleaseSize = batchReleaseSize;
	}

	public HandBookRequestStatusType getHandBookRequestStatus() {
		return handBookRequestStatus;
	}

	public void setHandBookRequestStatus(HandBookRequestStatusType handBookRequestStatus) {
		this.handBookRequestStatus = handBookRequestStatus;
	}

	public HandBookReleaseControl getReleaseControl() {
		return releaseControl;
	}

	public void setReleaseControl(HandBookReleaseControl releaseControl) {
		this.releaseControl = releaseControl;
	}

	/**
	 * Appends the size and the status after the inherited fields; the release control is left out
	 * of the string.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("batchReleaseSize", batchReleaseSize).append("handBookRequestStatus", handBookRequestStatus);
	}
}
