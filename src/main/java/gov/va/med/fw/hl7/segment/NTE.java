/*
 * Gives NTE field 3 as raw text, null when empty.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * NTE segment: notes and comments (HL7 v2.4).
 */
public class NTE extends Segment {

	public String getComment() { return getField(3); }
}
