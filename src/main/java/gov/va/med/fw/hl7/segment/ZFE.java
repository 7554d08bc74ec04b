/*
 * Gives positions 2 to 5 as raw text, null when empty; nothing is parsed.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZFE segment: fee basis. Field 1 is the set ID.
 */
public class ZFE extends Segment {

	public String getFeeBasisProgram() { return getField(2); }
	public String getTreatmentCode() { return getField(3); }
	public String getAuthorizationFromDate() { return getField(4); }
	public String getAuthorizationToDate() { return getField(5); }
}
