/*
 * Gives two OBX fields as raw text; nothing is parsed.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * OBX segment: observation (HL7 v2.4).
 */
public class OBX extends Segment {

	public String getObservationValue() { return getField(5); }
	public String getObservationDate() { return getField(14); }
}
