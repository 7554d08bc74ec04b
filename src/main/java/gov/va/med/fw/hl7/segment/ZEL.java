/*
 * Reads positions 2 to 18 as raw text. Every value comes back as the sender wrote it, with no
 * conversion: empty gives null and an explicit null gives "". A position past the end of the
 * segment also gives null, so short segments are read without error.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZEL segment: eligibility. Field 1 is the set ID.
 */
public class ZEL extends Segment {

	public String getEligibilityStatus() { return getField(2); }
	public String getEligibilityStatusDate() { return getField(3); }
	public String getEligibilityVerificationMethod() { return getField(4); }
	public String getClaimFolderNumber() { return getField(5); }
	public String getClaimFolderLocation() { return getField(6); }
	public String getDisabilityRetirementFromMilitary() { return getField(7); }
	public String getDischargeDueToDisability() { return getField(8); }
	public String getCombatVeteranEligibilityEndDate() { return getField(9); }
	public String getAgentOrangeExposure() { return getField(10); }
	public String getAgentOrangeExposureLocation() { return getField(11); }
	public String getEnvironmentalContaminants() { return getField(12); }
	public String getMstStatus() { return getField(13); }
	public String getMstStatusChangeDate() { return getField(14); }
	public String getMstStatusDeterminingSite() { return getField(15); }
	public String getUserEnrolleeValidThrough() { return getField(16); }
	public String getUserEnrolleeSite() { return getField(17); }
	/**
	 * Position 18 is the last one read. It gives null unless the segment has at least 19 fields,
	 * counting the ID at index 0.
	 */
	public String getTotalCheckAmount() { return getField(18); }
}
