/*
 * Reads positions 2 to 7 as raw text. HL7Message.getZRDSegments returns every ZRD of a message in
 * order, typed as Segment, to be cast to this class.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZRD segment: rated disability. Field 1 is the set ID.
 */
public class ZRD extends Segment {

	public String getDisability() { return getField(2); }
	public String getPercentage() { return getField(3); }
	public String getServiceConnected() { return getField(4); }
	public String getDiagnosticExtremity() { return getField(5); }
	public String getRatingDate() { return getField(6); }
	public String getOriginalEffectiveRatingDate() { return getField(7); }
}
