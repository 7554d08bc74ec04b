/*
 * Records one income test as a set of mostly independent properties, with its status kept in a
 * separate IncomeTestStatus object. getStatus and setMeansTestStatus are shortcuts into that
 * object: the getter tolerates its absence and the setter creates it on demand, copying the test's
 * type at that moment. A second IncomeTestStatus field holds the pharmacy copay status and is
 * reachable only through its own getter and setter; the status shortcuts never touch it.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeTestSource;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Income test (means test or copay exemption test) of a person for an income year. The status of
 * the test is held by its IncomeTestStatus; a pharmacy copay status may be held beside it.
 */
public class IncomeTest extends AbstractKeyedEntity {

	private static final long serialVersionUID = -8243398862719203114L;

	private Integer incomeYear;
	private IncomeTestType type;
	private IncomeTestSource source;
	private VAFacility siteConductingTest;
	private Date effectiveDate;
	private Date completedDate;
	private Date lastEditedDate;
	private Integer totalNumberOfDependents;
	/**
	 * Stored as given; this class does no arithmetic with the threshold, net worth or deductible
	 * expenses.
	 */
	private BigDecimal thresholdA;
	private BigDecimal netWorth;
	private BigDecimal deductibleExpenses;
	private Hardship hardship;
	/**
	 * Boxed Booleans, so null can mean unanswered; the is-prefixed getters return Boolean, and
	 * callers that unbox them must handle null.
	 */
	private Boolean primaryIncomeTest;
	private Boolean futureTest;
	private Boolean agreesToPayDeductible;
	private Boolean sendForAdjudication;
	/**
	 * setIncomeTestStatus replaces this object wholesale, while setMeansTestStatus creates one
	 * only when this field is null.
	 */
	private IncomeTestStatus incomeTestStatus;
	private IncomeTestStatus pharmacyCoPayStatus;

	/**
	 * @return the status held by this test's IncomeTestStatus, or null while it has none
	 */
	public MeansTestStatus getStatus() {
		return incomeTestStatus == null ? null : incomeTestStatus.getStatus();
	}

	/**
	 * Sets the status of this test, creating its IncomeTestStatus (of the test's type) if needed.
	 */
	public void setMeansTestStatus(MeansTestStatus status) {
		// The type is copied only when the status object is created, so a later setType does not
		// update an existing status; set the type first. setType(t) followed by
		// setMeansTestStatus(s) yields a status of type t, but the reverse order on a fresh test
		// leaves the status type null.
		if (incomeTestStatus == null) {
			incomeTestStatus = new IncomeTestStatus();
			incomeTestStatus.setType(type);
		}
		// An existing status object is reused, so its determinedStatus and key are kept and only
		// status changes.
		incomeTestStatus.setStatus(status);
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public IncomeTestType getType() {
		return type;
	}

	public void setType(IncomeTestType type) {
		this.type = type;
	}

	public IncomeTestSource getSource() {
		return source;
	}

	public void setSource(IncomeTestSource source) {
		this.source = source;
	}

	public VAFacility getSiteConductingTest() {
		return siteConductingTest;
	}

	public void setSiteConductingTest(VAFacility siteConductingTest) {
		this.siteConductingTest = siteConductingTest;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public Date getLastEditedDate() {
		return lastEditedDate;
	}

	public void setLastEditedDate(Date lastEditedDate) {
		this.lastEditedDate = lastEditedDate;
	}

	public Integer getTotalNumberOfDependents() {
		return totalNumberOfDependents;
	}

	public void setTotalNumberOfDependents(Integer totalNumberOfDependents) {
		this.totalNumberOfDependents = totalNumberOfDependents;
	}

	public BigDecimal getThresholdA() {
		return thresholdA;
	}

	public void setThresholdA(BigDecimal thresholdA) {
		this.thresholdA = thresholdA;
	}

	public BigDecimal getNetWorth() {
		return netWorth;
	}

	public void setNetWorth(BigDecimal netWorth) {
		this.netWorth = netWorth;
	}

	public BigDecimal getDeductibleExpenses() {
		return deductibleExpenses;
	}

	public void setDeductibleExpenses(BigDecimal deductibleExpenses) {
		this.deductibleExpenses = deductibleExpenses;
	}

	public Hardship getHardship() {
		return hardship;
	}

	public void setHardship(Hardship hardship) {
		this.hardship = hardship;
	}

	/**
	 * The boxed return value is null when the flag was never set.
	 */
	public Boolean isPrimaryIncomeTest() {
		return primaryIncomeTest;
	}

	public void setPrimaryIncomeTest(Boolean primaryIncomeTest) {
		this.primaryIncomeTest = primaryIncomeTest;
	}

	public Boolean isFutureTest() {
		return futureTest;
	}

	public void setFutureTest(Boolean futureTest) {
		this.futureTest = futureTest;
	}

	public Boolean getAgreesToPayDeductible() {
		return agreesToPayDeductible;
	}

	public void setAgreesToPayDeductible(Boolean agreesToPayDeductible) {
		this.agreesToPayDeductible = agreesToPayDeductible;
	}

	public Boolean getSendForAdjudication() {
		return sendForAdjudication;
	}

	public void setSendForAdjudication(Boolean sendForAdjudication) {
		this.sendForAdjudication = sendForAdjudication;
	}

	public IncomeTestStatus getIncomeTestStatus() {
		return incomeTestStatus;
	}

	/**
	 * Replaces the object the status shortcuts read and write. Passing null makes getStatus return
	 * null, and the next setMeansTestStatus then creates a fresh object.
	 */
	public void setIncomeTestStatus(IncomeTestStatus incomeTestStatus) {
		this.incomeTestStatus = incomeTestStatus;
	}

	public IncomeTestStatus getPharmacyCoPayStatus() {
		return pharmacyCoPayStatus;
	}

	public void setPharmacyCoPayStatus(IncomeTestStatus pharmacyCoPayStatus) {
		this.pharmacyCoPayStatus = pharmacyCoPayStatus;
	}

	/**
	 * The text form shows incomeYear, type, source, effectiveDate and the main status only; the
	 * other dates, the amounts, the flags and the pharmacy copay status are left out.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("incomeYear", incomeYear).append("type", type).append("source", source).append("effectiveDate", effectiveDate)
				.append("incomeTestStatus", incomeTestStatus);
	}
}
