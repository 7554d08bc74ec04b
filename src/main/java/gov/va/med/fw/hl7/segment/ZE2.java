/*
 * Gives fields 2 and 3 after the set ID as raw text.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZE2 segment: VA pension. Field 1 is the set ID.
 */
public class ZE2 extends Segment {

	public String getPensionAwardReasonCode() { return getField(2); }
	public String getPensionDate() { return getField(3); }
}
