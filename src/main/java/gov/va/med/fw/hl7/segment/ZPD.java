/*
 * Reads positions 2 to 10 as raw text: null when empty or absent, and "" for an explicit null.
 * Nothing is converted, so callers do their own parsing.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZPD segment: patient data. Field 1 is the set ID.
 */
public class ZPD extends Segment {

	public String getPseudoSSNReason() { return getField(2); }
	public String getRatedIncompetent() { return getField(3); }
	public String getVaIncompetentRuledDate() { return getField(4); }
	public String getCivilIncompetentRuledDate() { return getField(5); }
	public String getEligibleForMedicaid() { return getField(6); }
	public String getMedicaidLastAskedDate() { return getField(7); }
	public String getMedicationCopayExemptionStatus() { return getField(8); }
	public String getFilipinoVeteranProof() { return getField(9); }
	public String getSpinalCordInjury() { return getField(10); }
}
