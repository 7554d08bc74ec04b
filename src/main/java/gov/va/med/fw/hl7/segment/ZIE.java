/*
 * Reads positions 2 to 4 as raw text. HL7Message.getZIESegment returns the first ZIE cast to this
 * class.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZIE segment: ineligibility. Field 1 is the set ID.
 */
public class ZIE extends Segment {

	public String getIneligibleReason() { return getField(2); }
	public String getIneligibleDate() { return getField(3); }
	public String getIneligibleVaroDecision() { return getField(4); }
}
