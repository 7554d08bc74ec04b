/*
 * Reads positions 2 to 29 as raw text, one getter per position in order. No value is converted:
 * everything comes back as sent, null when empty and "" for an explicit null. A segment that ends
 * early gives null for every later position instead of failing, because getField checks the index
 * against the field count.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZMT segment: means test. Field 1 is the set ID.
 */
public class ZMT extends Segment {

	public String getMeansTestDate() { return getField(2); }
	public String getMeansTestStatus() { return getField(3); }
	public String getIncome() { return getField(4); }
	public String getNetWorth() { return getField(5); }
	public String getAdjudicationDate() { return getField(6); }
	public String getAgreedToPayDeductible() { return getField(7); }
	public String getThresholdA() { return getField(8); }
	public String getDeductibleExpenses() { return getField(9); }
	public String getMeansTestCompletedDate() { return getField(10); }
	public String getTestLastEditedDate() { return getField(11); }
	public String getTotalDependents() { return getField(12); }
	public String getPreviousYearMTThresholdFlag() { return getField(13); }
	public String getHardship() { return getField(14); }
	public String getHardshipReviewDate() { return getField(15); }
	public String getHardshipEffectiveDate() { return getField(16); }
	public String getHardshipReviewSite() { return getField(17); }
	public String getHardshipReason() { return getField(18); }
	public String getTestDeterminedStatus() { return getField(19); }
	public String getTestType() { return getField(20); }
	public String getTestSource() { return getField(21); }
	public String getTestConductingSite() { return getField(22); }
	public String getDeclinesToGiveIncomeInfo() { return getField(23); }
	public String getRefusedToSign() { return getField(24); }
	public String getVeteranTestSignedDate() { return getField(25); }
	public String getGmtThreshold() { return getField(26); }
	public String getPrimaryTest() { return getField(27); }
	public String getMeansTestVersion() { return getField(28); }
	/**
	 * Position 29 is read only when the segment has 30 fields, counting the ID at index 0; a
	 * shorter ZMT gives null here.
	 */
	public String getIvmVerifiedMTCompletedDate() { return getField(29); }
}
