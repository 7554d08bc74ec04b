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
}
