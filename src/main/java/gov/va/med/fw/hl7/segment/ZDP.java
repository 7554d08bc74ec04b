/*
 * Reads fields 2 to 13 in order as raw text: null when empty and "" when the sender sent an
 * explicit null, so callers can tell a cleared value from a missing one. Nothing is parsed or
 * split. HL7Message makes this class for a segment whose ID is ZDP, found by its class name.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZDP segment: dependent. Field 1 is the set ID.
 */
public class ZDP extends Segment {

	public String getName() { return getField(2); }
	public String getGender() { return getField(3); }
	public String getDOB() { return getField(4); }
	public String getSSN() { return getField(5); }
	public String getPseudoSSNReason() { return getField(6); }
	public String getSSNVerificationStatus() { return getField(7); }
	public String getRelationship() { return getField(8); }
	public String getStartDate() { return getField(9); }
	public String getEndDate() { return getField(10); }
	public String getAddress() { return getField(11); }
	public String getHomePhone() { return getField(12); }
	public String getSpouseMaidenName() { return getField(13); }
}
