/*
 * Reads positions 2 to 5 as raw text, null when empty.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZMH segment: military history. Field 1 is the set ID.
 */
public class ZMH extends Segment {

	public String getMilitaryHistoryType() { return getField(2); }
	public String getServiceIndicator() { return getField(3); }
	/**
	 * Returns one field whole; the caller splits any components in it.
	 */
	public String getServiceEntryDateAndServiceSeparationDate() { return getField(4); }
	public String getServiceComponent() { return getField(5); }
}
