/*
 * Reads positions 2 to 12 as raw text. Amounts are not turned into numbers, so a caller converting
 * them must handle null for empty fields and "" for an explicit null, which a number parser
 * rejects.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * ZIC segment: income year, then income, expense, asset and debt amounts. Field 1 is the set ID.
 */
public class ZIC extends Segment {

	public String getIncomeYear() { return getField(2); }
	public String getTotalEmploymentIncome() { return getField(3); }
	public String getFarmRanchBusinessIncome() { return getField(4); }
	public String getOtherIncome() { return getField(5); }
	public String getMedicalExpenses() { return getField(6); }
	public String getFuneralExpenses() { return getField(7); }
	public String getEducationExpenses() { return getField(8); }
	public String getCash() { return getField(9); }
	public String getRealProperty() { return getField(10); }
	public String getOtherProperty() { return getField(11); }
	public String getDebts() { return getField(12); }
}
