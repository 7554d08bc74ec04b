/*
 * Gives the fields after the set ID as raw text, with nothing converted. The set ID itself is read
 * with getField(1).
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZBT segment: beneficiary travel. Field 1 is the set ID.
 */
public class ZBT extends Segment {

	public String getEligible() { return getField(2); }
	public String getCertifiedAmount() { return getField(3); }
	public String getCertifiedDate() { return getField(4); }
	public String getTravelClaimDate() { return getField(5); }
}
