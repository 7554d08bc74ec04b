/*
 * Reads positions 2 to 8 as raw text, null when empty. Values with components come back unsplit,
 * for the caller to split with the segment's delimiters.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZGD segment: guardian. Field 1 is the set ID.
 */
public class ZGD extends Segment {

	public String getGuardianType() { return getField(2); }
	public String getGuardianName() { return getField(3); }
	public String getGuardianInstitution() { return getField(4); }
	public String getGuardianRelationship() { return getField(5); }
	public String getGuardianAddress() { return getField(6); }
	public String getGuardianPhoneNumber() { return getField(7); }
	public String getIncompetentRuledDate() { return getField(8); }
}
