/*
 * getCIRN gives PD1-3 whole, with its components unsplit.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * PD1 segment: patient additional demographic (HL7 v2.4); the CIRN is the primary facility, an XON.
 */
public class PD1 extends Segment {

	public String getCIRN() { return getField(3); }
}
