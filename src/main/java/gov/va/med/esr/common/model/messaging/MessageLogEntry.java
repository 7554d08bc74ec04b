/*
 * Extends the shared message log fields with a batch control identifier, a retransmission count,
 * the eligibility status the site received and the acknowledgement type.
 */
package gov.va.med.esr.common.model.messaging;

/**
 * A logged HL7 message.
 */
public class MessageLogEntry extends AbstractMessageLogEntry {

	private static final long serialVersionUID = 6043592264893137762L;

	private String batchControlIdentifier;
	/**
	 * An Integer, so null means no count was set, which is distinct from zero.
	 */
	private Integer retransmissionCount;
	/**
	 * Kept as a plain string, not a lookup entity.
	 */
	private String siteReceivedEligibilityStatus;
	/**
	 * Stored as a free string; nothing here restricts it to particular codes.
	 */
	private String ackType;

	public String getBatchControlIdentifier() {
		return batchControlIdentifier;
	}

	public void setBatchControlIdentifier(String batchControlIdentifier) {
		this.batchControlIdentifier = batchControlIdentifier;
	}

	public Integer getRetransmissionCount() {
		return retransmissionCount;
	}

	public void setRetransmissionCount(Integer retransmissionCount) {
		this.retransmissionCount = retransmissionCount;
	}

	public String getSiteReceivedEligibilityStatus() {
		return siteReceivedEligibilityStatus;
	}

	public void setSiteReceivedEligibilityStatus(String siteReceivedEligibilityStatus) {
		this.siteReceivedEligibilityStatus = siteReceivedEligibilityStatus;
	}

	/**
	 * The acknowledgement code the receiver returned (AA accepted, AE error, AR rejected).
	 */
	public String getAckType() {
		return ackType;
	}

	public void setAckType(String ackType) {
		this.ackType = ackType;
	}
}
