/*
 * Extends query statistics with two counters: records that ended cancelled/declined and records
 * with a rejected enrollment. The conversion process adds to both per person and totals them for
 * its bulletin. appendStats merges another instance's counters into this one, and buildToString
 * adds both under keys equal to the field names.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Maintain statistics related to the conversion process.
 *
 */
public class AppointmentConversionStatistics extends DataQueryProcessStatistics {
	private static final long serialVersionUID = 8380644189303710637L;
	
	private static final String NUMBER_WITH_CANCEL_DECLINE_STATUS = "numberWithCancelledDeclinedStatus";
	private static final String NUMBER_WITH_REJECTED_ENROLLMENT_STATUS = "numberWithRejectedEnrollmentStatus";
	
	private int numberWithCancelledDeclinedStatus;
	private int numberWithRejectedEnrollmentStatus;
	
	/**
	 *  Used to add two AppointmentConversionStatistics together
	 */
	protected void appendStats(ProcessStatistics stats) {
		// The cast requires the other statistics to be an AppointmentConversionStatistics. Only
		// these two counters are merged here: 3 and 2 here plus 4 and 1 incoming give 7 and 3.
		AppointmentConversionStatistics incoming = (AppointmentConversionStatistics)stats;
		incrementNumberWithCancelledDeclinedStatus(incoming.getNumberWithCancelledDeclinedStatus());
		incrementNumberWithRejectedEnrollmentStatus(incoming.getNumberWithRejectedEnrollmentStatus());
	}

	protected void buildToString(ToStringBuilder builder) {
		// The base fields come first, then both counters.
		super.buildToString(builder);
		builder.append(NUMBER_WITH_CANCEL_DECLINE_STATUS, numberWithCancelledDeclinedStatus);
		builder.append(NUMBER_WITH_REJECTED_ENROLLMENT_STATUS, numberWithRejectedEnrollmentStatus);
	}

	public int getNumberWithCancelledDeclinedStatus() {
		return numberWithCancelledDeclinedStatus;
	}

	public void setNumberWithCancelledDeclinedStatus(
			int numberWithCancelledDeclinedStatus) {
		this.numberWithCancelledDeclinedStatus = numberWithCancelledDeclinedStatus;
	}

	public int getNumberWithRejectedEnrollmentStatus() {
		return numberWithRejectedEnrollmentStatus;
	}

	public void setNumberWithRejectedEnrollmentStatus(
			int numberWithRejectedEnrollmentStatus) {
		this.numberWithRejectedEnrollmentStatus = numberWithRejectedEnrollmentStatus;
	}

	/**
	 * Increment the number of declines by the passed in value.
	 * @param count
	 */
	public void incrementNumberWithCancelledDeclinedStatus(int count){
		// Adds without any bounds check, so a negative count lowers the total.
		this.numberWithCancelledDeclinedStatus += count;
	}

	/**
	 * Increment the number rejects by the passed in value.
	 * @param count
	 */
	public void incrementNumberWithRejectedEnrollmentStatus(int count){
		// Adds in the same way: a count of 5 raised by 2 gives 7.
		this.numberWithRejectedEnrollmentStatus += count;
	}
	

}
