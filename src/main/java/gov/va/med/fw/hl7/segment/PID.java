/*
 * Gives three PID fields as raw text. Nothing is parsed, and the other fields can still be read
 * through getField.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * PID segment: patient identification (HL7 v2.4).
 */
public class PID extends Segment {

	public String getDOB() { return getField(7); }
	public String getSSN() { return getField(19); }
	public String getMultipleBirthIndicator() { return getField(24); }
}
