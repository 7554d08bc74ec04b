/*
 * Reads positions 2 to 11 as raw text. HL7Message.getZENSegment returns the first ZEN of a message
 * cast to this class, so the class name must stay equal to the segment ID.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZEN segment: enrollment. Field 1 is the set ID.
 */
public class ZEN extends Segment {

	public String getEnrollmentDate() { return getField(2); }
	public String getEnrollmentApplicationDate() { return getField(3); }
	public String getEnrollmentStatus() { return getField(4); }
	public String getPriorityGroup() { return getField(5); }
	public String getPrioritySubGroup() { return getField(6); }
	public String getEffectiveDate() { return getField(7); }
	public String getEndDate() { return getField(8); }
	public String getFacilityReceived() { return getField(9); }
	public String getCalculationSource() { return getField(10); }
	public String getOverrideFlag() { return getField(11); }
}
