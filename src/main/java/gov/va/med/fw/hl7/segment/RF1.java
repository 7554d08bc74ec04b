/*
 * Gives RF1 fields 6 and 7 as raw text, null when empty and "" for an explicit null.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * RF1 segment: referral information (HL7 v2.4).
 */
public class RF1 extends Segment {

	public String getOriginalReferralID() { return getField(6); }
	public String getEffectiveDate() { return getField(7); }
}
