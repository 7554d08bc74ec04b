/*
 * Reads positions 2 to 9 as raw text, with nothing converted. HL7Message.getZSPSegment returns the
 * first ZSP cast to this class, or null when the message has none.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZSP segment: service period and service connection. Field 1 is the set ID.
 */
public class ZSP extends Segment {

	public String getServiceConnected() { return getField(2); }
	public String getServiceConnectedPercentage() { return getField(3); }
	public String getServiceConnectedAwardDate() { return getField(4); }
	public String getCombinedSCPercentEffectiveDate() { return getField(5); }
	public String getPermanentAndTotal() { return getField(6); }
	public String getPermanentAndTotalEffectiveDate() { return getField(7); }
	public String getUnemployable() { return getField(8); }
	public String getServicePeriod() { return getField(9); }
}
