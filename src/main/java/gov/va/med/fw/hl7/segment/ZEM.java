/*
 * Reads positions 1 to 7 as raw text, null when empty.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZEM segment: employment. Field 1 is the set ID.
 */
public class ZEM extends Segment {

	/**
	 * Unlike most Z segment classes, ZEM has a getter for the set ID.
	 */
	public String getSetID() { return getField(1); }
	public String getEmploymentStatus() { return getField(2); }
	public String getEmployerName() { return getField(3); }
	public String getOccupation() { return getField(4); }
	public String getEmployerAddress() { return getField(5); }
	public String getEmployerPhoneNumber() { return getField(6); }
	public String getRetirementDate() { return getField(7); }
}
