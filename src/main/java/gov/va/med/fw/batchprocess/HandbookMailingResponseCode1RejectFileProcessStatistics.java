/*
 * Adds to the form counts a text of reasons for each form. Each new reason is joined to the text
 * with "; ", and merging another object joins its reasons the same way.
 */
package gov.va.med.fw.batchprocess;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Statistics of a handbook mailing reject response file: the form counts and, for each form, the reasons read
 * (separated by "; ").
 */
public class HandbookMailingResponseCode1RejectFileProcessStatistics extends HandbookMailingResponseAddressFileProcessStatistics {

	private static final long serialVersionUID = 4409532410862713398L;

	private String h400HReasons;
	private String h400BReasons;
	private String h400FReasons;

	public void appendH400HReason(String reason) {
		h400HReasons = append(h400HReasons, reason);
	}

	public void appendH400BReason(String reason) {
		h400BReasons = append(h400BReasons, reason);
	}

	public void appendH400FReason(String reason) {
		h400FReasons = append(h400FReasons, reason);
	}

	private static String append(String reasons, String reason) {
		// A null side leaves the other as it is: null plus "A" gives "A", and "A" plus "B" gives
		// "A; B".
		return reasons == null ? reason : reason == null ? reasons : reasons + "; " + reason;
	}

	public void appendStats(ProcessStatistics stats) {
		super.appendStats(stats);
		if (stats instanceof HandbookMailingResponseCode1RejectFileProcessStatistics) {
			HandbookMailingResponseCode1RejectFileProcessStatistics other = (HandbookMailingResponseCode1RejectFileProcessStatistics) stats;
			// Runs after super.appendStats has added the counts. Each form's merged reasons join
			// this one's as a single entry.
			appendH400HReason(other.h400HReasons);
			appendH400BReason(other.h400BReasons);
			appendH400FReason(other.h400FReasons);
		}
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("h400HReasons", h400HReasons).append("h400BReasons", h400BReasons).append("h400FReasons", h400FReasons);
	}

	public String getH400HReasons() {
		return h400HReasons;
	}

	public void setH400HReasons(String h400HReasons) {
		this.h400HReasons = h400HReasons;
	}

	public String getH400BReasons() {
		return h400BReasons;
	}

	public void setH400BReasons(String h400BReasons) {
		this.h400BReasons = h400BReasons;
	}

	public String getH400FReasons() {
		return h400FReasons;
	}

	public void setH400FReasons(String h400FReasons) {
		this.h400FReasons = h400FReasons;
	}
}
