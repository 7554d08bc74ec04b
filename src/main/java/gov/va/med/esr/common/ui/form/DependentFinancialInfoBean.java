package gov.va.med.esr.common.ui.form;

import org.apache.commons.lang.StringUtils;

/**
 * Adds dependent-only answers to the shared relation financial fields.
 */
public class DependentFinancialInfoBean extends RelationFinancialInfoBean 
{
	private static final long serialVersionUID = 3840741621161965206L;

	private String amtContributed;
	private String hasIncome;
	private String incomeAvailableToPatient;
	private String attendedSchool;
	private String incapableOfSelfSupport;
	
	/**
	 * @return the amtContributed
	 */
	public String getAmtContributed() {
		return amtContributed;
	}
	/**
	 * @param amtContributed the amtContributed to set
	 */
	public void setAmtContributed(String amtContributed) 
	{
		// Trims the input and stores blank as null. The unstripped setters in this class keep a
		// blank string as blank.
		this.amtContributed = StringUtils.stripToNull(amtContributed);
	}
	/**
	 * @return the attendedSchool
	 */
	public String getAttendedSchool() {
		return attendedSchool;
	}
	/**
	 * @param attendedSchool the attendedSchool to set
	 */
	public void setAttendedSchool(String attendedSchool) {
		this.attendedSchool = attendedSchool;
	}
	/**
	 * @return the hasIncome
	 */
	public String getHasIncome() {
		return hasIncome;
	}
	/**
	 * @param hasIncome the hasIncome to set
	 */
	public void setHasIncome(String hasIncome) {
		this.hasIncome = hasIncome;
	}
	/**
	 * @return the incapableOfSelfSupport
	 */
	public String getIncapableOfSelfSupport() {
		return incapableOfSelfSupport;
	}
	/**
	 * @param incapableOfSelfSupport the incapableOfSelfSupport to set
	 */
	public void setIncapableOfSelfSupport(String incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}
	/**
	 * @return the incomeAvailableToPatient
	 */
	public String getIncomeAvailableToPatient() {
		return incomeAvailableToPatient;
	}
	/**
	 * @param incomeAvailableToPatient the incomeAvailableToPatient to set
	 */
	public void setIncomeAvailableToPatient(String incomeAvailableToPatient) 
	{
		// Same rule as the contribution amount: surrounding spaces are trimmed and blank becomes
		// null.
		this.incomeAvailableToPatient = StringUtils.stripToNull(incomeAvailableToPatient);
	}
}
