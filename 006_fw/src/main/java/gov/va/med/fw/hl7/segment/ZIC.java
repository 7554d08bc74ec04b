package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZIC segment: income; the fields after the income year are the income amounts. Field 1 is the set ID.
 */
public class ZIC extends Segment {

	public String getIncomeYear() { return getField(2); }
}
