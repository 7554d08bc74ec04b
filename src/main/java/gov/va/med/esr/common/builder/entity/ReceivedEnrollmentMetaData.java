package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.ReceivedEnrollment;

/**
 * Exposes methods for retrieving the meta data required to build
 * a ReceivedEnrollment object.
 */
public interface ReceivedEnrollmentMetaData {

	/**
	 * The entity to update. When it is null, ReceivedEnrollmentBuilder creates a new one instead.
	 */
	public ReceivedEnrollment getEntity();
	public void setEntity(ReceivedEnrollment pEntity);

	/**
	 * All values are raw message strings. The builder converts them.
	 */
	public String getCalculationSource();
	public String getEffectiveDate();
	public String getEndDate();
	public String getEnrollmentDate();
	public String getFacilityReceived();
	public String getOverrideFlag();
	public String getPriorityGroup();
	public String getPrioritySubGroup();
	public String getStatus();
}
