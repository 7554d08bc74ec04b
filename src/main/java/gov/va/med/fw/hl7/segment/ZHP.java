/*
 * Reads positions 2 to 5 as raw text, null when empty and "" for an explicit null.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZHP segment: health benefit plan. Field 1 is the set ID.
 */
public class ZHP extends Segment {

	public String getHBPCode() { return getField(2); }
	public String getHBPLastUpdatedDate() { return getField(3); }
	public String getHBPLastUpdatedBySite() { return getField(4); }
	public String getHBPLastUpdatedBySource() { return getField(5); }
}
