/*
 * Holds IVM financial values as a Serializable bean of private fields with plain getters and
 * setters. No setter checks or converts its argument, so any value, null included, is stored as
 * given. toString renders the whole bean by reflection.
 */
package gov.va.med.esr.service;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class IVMFinancialInfo implements Serializable {
	/**
	 * Fixed serialization id, so serialized instances stay readable while the class keeps a
	 * compatible shape.
	 */
	private static final long serialVersionUID = -6159668968033733198L;

	private String ivmActionCode = null; 
	private Integer incomeYear = null;
	private String ivmCaseNumber = null; 
	private String ivmLetterCode = null;
	private Date ivmCaseClosureDate = null;
	/**
	 * Kept apart from incomeYear; no code here links or compares the two years.
	 */
	private Integer currentIncomeYear = null;
	/**
	 * Has no initializer, but as an object field it still starts null, so getBtFinancialInd can
	 * return null and unboxing that result to boolean throws NullPointerException.
	 */
	private Boolean btFinancialInd;
	

	public String getIvmActionCode() {
		return ivmActionCode;
	}
	public void setIvmActionCode(String ivmActionCode) {
		this.ivmActionCode = ivmActionCode;
	}
	public Integer getIncomeYear() {
		return incomeYear;
	}
	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}
	public Integer getCurrentIncomeYear() {
		return currentIncomeYear;
	}
	public void setCurrentIncomeYear(Integer currentIncomeYear) {
		this.currentIncomeYear = currentIncomeYear;
	}
	public String getIvmCaseNumber() {
		return ivmCaseNumber;
	}
	public void setIvmCaseNumber(String ivmCaseNumber) {
		this.ivmCaseNumber = ivmCaseNumber;
	}
	public String getIvmLetterCode() {
		return ivmLetterCode;
	}
	public void setIvmLetterCode(String ivmLetterCode) {
		this.ivmLetterCode = ivmLetterCode;
	}
	public Date getIvmCaseClosureDate() {
		return ivmCaseClosureDate;
	}
	public void setIvmCaseClosureDate(Date ivmCaseClosureDate) {
		this.ivmCaseClosureDate = ivmCaseClosureDate;
	}
	public Boolean getBtFinancialInd() {
		return this.btFinancialInd;
	}
	public void setBtFinancialInd(Boolean btFinancialInd) {
		this.btFinancialInd = btFinancialInd;
	}
	/**
	 * Builds text from every declared field by reflection, so added fields appear without edits,
	 * and null ones print as <null>.
	 */
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}
}
