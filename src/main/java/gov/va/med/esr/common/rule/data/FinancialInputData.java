/*
 * Financial rule input with one extra flag telling whether the change is a demographic update.
 */
package gov.va.med.esr.common.rule.data;

/**
 * Input of the financial rules: a PersonInputData telling whether the change is a demographic
 * update.
 */
public class FinancialInputData extends PersonInputData {

	private static final long serialVersionUID = 5276532128794367263L;

	/**
	 * False unless set, so a caller that never sets it is treated as not making a demographic
	 * update.
	 */
	private boolean demographicUpdate = false;

	public boolean isDemographicUpdate() {
		return demographicUpdate;
	}

	public void setDemographicUpdate(boolean demographicUpdate) {
		this.demographicUpdate = demographicUpdate;
	}
}
