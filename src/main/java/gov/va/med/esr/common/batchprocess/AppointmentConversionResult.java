/*
 * Carries the two counts from one person's appointment conversion back to its caller; both are
 * fixed in the constructor and cannot change afterwards.
 */
package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * The outcome of one person's appointment conversion: how many of its enrollments ended
 * cancelled/declined and how many rejected.
 */
public class AppointmentConversionResult implements Serializable {

	private static final long serialVersionUID = -4718356120962355306L;

	/**
	 * Final, like the other count, so a result never changes once it is built.
	 */
	private final int numberWithCancelledDeclinedStatus;

	private final int numberWithRejectedEnrollmentStatus;

	public AppointmentConversionResult(int numberWithCancelledDeclinedStatus, int numberWithRejectedEnrollmentStatus) {
		this.numberWithCancelledDeclinedStatus = numberWithCancelledDeclinedStatus;
		this.numberWithRejectedEnrollmentStatus = numberWithRejectedEnrollmentStatus;
	}

	public int getNumberWithCancelledDeclinedStatus() {
		return numberWithCancelledDeclinedStatus;
	}

	public int getNumberWithRejectedEnrollmentStatus() {
		return numberWithRejectedEnrollmentStatus;
	}
}
