/*
 * Reads positions 2 to 12 as raw text, with nothing converted. A value comes back as sent, null
 * when empty or past the end of the segment, and "" for an explicit null.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZIR segment: income relation. Field 1 is the set ID.
 */
public class ZIR extends Segment {

	public String getMarriedLastCalendarYear() { return getField(2); }
	public String getSpousalSupportIndicator() { return getField(3); }
	public String getAmountContributedToSpouseDep() { return getField(4); }
	public String getNumberOfDependentChildren() { return getField(5); }
	public String getLivedWithPatient() { return getField(6); }
	public String getAttendedSchool() { return getField(7); }
	public String getIncapableOfSelfSupport() { return getField(8); }
	public String getContributedToSupport() { return getField(9); }
	public String getAmountContributedToSupport() { return getField(10); }
	public String getHasIncome() { return getField(11); }
	public String getIncomeAvailableToPatient() { return getField(12); }
}
