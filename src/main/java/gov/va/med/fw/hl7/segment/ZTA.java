/*
 * Reads positions 2 to 9 as raw text, null when empty and "" for an explicit null. Values with
 * components come back whole, for the caller to split with getComponentDelimiter.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZTA segment: temporary address. Field 1 is the set ID.
 */
public class ZTA extends Segment {

	public String getTemporaryAddressIndicator() { return getField(2); }
	public String getTemporaryAddressStartDate() { return getField(3); }
	public String getTemporaryAddressEndDate() { return getField(4); }
	public String getTemporaryAddress() { return getField(5); }
	public String getTemporaryAddressCounty() { return getField(6); }
	public String getTemporaryAddressPhoneNumber() { return getField(7); }
	public String getTemporaryAddressChangeSite() { return getField(8); }
	public String getTemporaryAddressLastUpdatedDate() { return getField(9); }
}
