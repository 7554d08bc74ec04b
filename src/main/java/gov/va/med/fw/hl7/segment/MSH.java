/*
 * getField(4) is MSH-4 because init inserts the separator as field 1.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * MSH segment: message header (HL7 v2.4).
 */
public class MSH extends Segment {

	public String getSendingFacility() { return getField(4); }
}
