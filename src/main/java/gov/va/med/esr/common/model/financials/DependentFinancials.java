/*
 * Extends relation financials with answers about a dependent: school attendance, support given,
 * own income and capacity for self-support. setReportedOn also sets the inherited relation person,
 * so the two point at the same object when the dependent is set that way. getEndDate reads the
 * dependent's end date, so isActive follows that dependent.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Dependent;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Financial data reported on a dependent.
 */
public class DependentFinancials extends RelationFinancials {

	private static final long serialVersionUID = -6260186449208834413L;

	private Dependent reportedOn;

	private Boolean attendedSchool;

	private Boolean contributedToSupport;

	private BigDecimal amountContributedToSupport;

	private Boolean hasIncome;

	private Boolean incapableOfSelfSupport;

	private BigDecimal incomeAvailableToPatient;

	public Dependent getReportedOn() {
		return reportedOn;
	}

	/**
	 * The second call is the only path shown that fills the inherited relationPerson, so without
	 * it getRelationPerson would stay null for dependents.
	 */
	public void setReportedOn(Dependent reportedOn) {
		this.reportedOn = reportedOn;
		setRelationPerson(reportedOn);
	}

	public Boolean getAttendedSchool() {
		return attendedSchool;
	}

	public void setAttendedSchool(Boolean attendedSchool) {
		this.attendedSchool = attendedSchool;
	}

	public Boolean getContributedToSupport() {
		return contributedToSupport;
	}

	public void setContributedToSupport(Boolean contributedToSupport) {
		this.contributedToSupport = contributedToSupport;
	}

	public BigDecimal getAmountContributedToSupport() {
		return amountContributedToSupport;
	}

	public void setAmountContributedToSupport(BigDecimal amountContributedToSupport) {
		this.amountContributedToSupport = amountContributedToSupport;
	}

	public Boolean getHasIncome() {
		return hasIncome;
	}

	public void setHasIncome(Boolean hasIncome) {
		this.hasIncome = hasIncome;
	}

	public Boolean getIncapableOfSelfSupport() {
		return incapableOfSelfSupport;
	}

	public void setIncapableOfSelfSupport(Boolean incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}

	public BigDecimal getIncomeAvailableToPatient() {
		return incomeAvailableToPatient;
	}

	public void setIncomeAvailableToPatient(BigDecimal incomeAvailableToPatient) {
		this.incomeAvailableToPatient = incomeAvailableToPatient;
	}

	/**
	 * Returns null when no dependent is set, so a record without a dependent counts as active; a
	 * dependent with an end date makes isActive return false.
	 */
	protected Date getEndDate() {
		return reportedOn != null ? reportedOn.getEndDate() : null;
	}

	/**
	 * Adds only reportedOn and incapableOfSelfSupport; the other dependent answers stay out of the
	 * text form.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("reportedOn", reportedOn).append("incapableOfSelfSupport", incapableOfSelfSupport);
	}
}
