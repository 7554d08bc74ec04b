/*
 * One shared instance adds H01 and H02 from the received enrollment. It takes the person from the
 * input values, not the person argument of format.
 */
package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.ee.ReceivedEnrollment;

/**
 * Remote (AAC) formatter for enrollment letters: H01 is the enrollment status, H02 the priority
 * group of the person's received enrollment.
 */
public class EnrollRemoteFormatter extends AbstractLetterFormatter {
	private static final IFormatter instance = new EnrollRemoteFormatter();

	public static IFormatter getInstance() {
		return instance;
	}

	private EnrollRemoteFormatter() {
	}

	protected void buildDataElementsH(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues) {
		ReceivedEnrollment enrollment = inputValues.getPerson().getReceivedEnrollment();
		// A missing enrollment, status or group writes an empty element instead of failing, so
		// both lines always appear.
		append(dataElements, "H01", enrollment == null || enrollment.getEnrollmentStatus() == null ? null : enrollment.getEnrollmentStatus().getCode());
		append(dataElements, "H02", enrollment == null || enrollment.getPriorityGroup() == null ? null : enrollment.getPriorityGroup().getCode());
	}
}
