/*
 * Reads positions 2 to 8 as raw text. Values with components keep their delimiters, for the caller
 * to split with getComponentDelimiter. The class name must stay ZCT, because HL7Message loads the
 * class by segment ID.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZCT segment: emergency contact. Field 1 is the set ID.
 */
public class ZCT extends Segment {

	public String getContactType() { return getField(2); }
	public String getContactName() { return getField(3); }
	public String getContactRelationship() { return getField(4); }
	public String getContactAddress() { return getField(5); }
	public String getContactPhoneNumber() { return getField(6); }
	public String getContactWorkPhoneNumber() { return getField(7); }
	public String getLastUpdateDate() { return getField(8); }
}
