/*
 * Mutable bean of an IVM income test as received, with one getter and setter pair per field and no
 * checks of any kind. Every field is an object type, so each starts null and can be null whenever
 * nothing was set. The statuses collection likewise stays null until it is set; it does not start
 * empty.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.IncomeTestStatusCollection;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Income test sent by IVM. The type is the code as received (e.g. "02^..."); null means not given.
 */
public class IncomeTestInfo extends ExternalComponent {

	private static final long serialVersionUID = -5515676246733501884L;

	private IncomeTestStatusCollection statuses;
	/**
	 * Code text kept as received, not as a lookup, so it is neither parsed nor validated here.
	 */
	private String incomeTestType;
	/**
	 * Effective date of the test, kept apart from the IVM completion and conversion dates below.
	 */
	private Date effectiveDate;
	private Date ivmTestCompletionDate;
	private Date ivmConversionDate;
	/**
	 * A BigDecimal keeps the threshold amount exact, with no binary rounding of cents.
	 */
	private BigDecimal thresholdA;
	/**
	 * Integer, not int, so an unset count stays null instead of defaulting to zero.
	 */
	private Integer totalNumberOfDependents;
	/**
	 * These flags are Boolean wrappers, so each can be null, which is distinct from false, when it
	 * is unset.
	 */
	private Boolean agreesToPayDeductible;
	private Boolean priorityGroup8Relaxation;
	private Boolean ivmCaseStatus;

	public IncomeTestStatusCollection getStatuses() {
		return statuses;
	}

	public void setStatuses(IncomeTestStatusCollection statuses) {
		this.statuses = statuses;
	}

	public String getIncomeTestType() {
		return incomeTestType;
	}

	public void setIncomeTestType(String incomeTestType) {
		this.incomeTestType = incomeTestType;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getIvmTestCompletionDate() {
		return ivmTestCompletionDate;
	}

	public void setIvmTestCompletionDate(Date ivmTestCompletionDate) {
		this.ivmTestCompletionDate = ivmTestCompletionDate;
	}

	public Date getIvmConversionDate() {
		return ivmConversionDate;
	}

	public void setIvmConversionDate(Date ivmConversionDate) {
		this.ivmConversionDate = ivmConversionDate;
	}

	public BigDecimal getThresholdA() {
		return thresholdA;
	}

	public void setThresholdA(BigDecimal thresholdA) {
		this.thresholdA = thresholdA;
	}

	public Integer getTotalNumberOfDependents() {
		return totalNumberOfDependents;
	}

	public void setTotalNumberOfDependents(Integer totalNumberOfDependents) {
		this.totalNumberOfDependents = totalNumberOfDependents;
	}

	public Boolean getAgreesToPayDeductible() {
		return agreesToPayDeductible;
	}

	public void setAgreesToPayDeductible(Boolean agreesToPayDeductible) {
		this.agreesToPayDeductible = agreesToPayDeductible;
	}

	public Boolean getPriorityGroup8Relaxation() {
		return priorityGroup8Relaxation;
	}

	public void setPriorityGroup8Relaxation(Boolean priorityGroup8Relaxation) {
		this.priorityGroup8Relaxation = priorityGroup8Relaxation;
	}

	public Boolean getIvmCaseStatus() {
		return ivmCaseStatus;
	}

	public void setIvmCaseStatus(Boolean ivmCaseStatus) {
		this.ivmCaseStatus = ivmCaseStatus;
	}
}
