/*
 * Carries the spouse, dependents and income test for an income-verification send, along with an
 * action code and a financial indicator. AbstractEntityFinder takes it as a payload but keeps its
 * own ivmActionCode and a String btFinancialInd, which are not linked to these fields.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.DependentCollection;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SendIVMInfo extends ExternalComponent {

	private static final long serialVersionUID = 5103400799005637982L;
	/*------------------------------------------------------------------------------
	 * Instance data 
	 *----------------------------------------------------------------------------*/
	
	private SpouseInfo spouse;
	
	private DependentCollection dependents; 
	
	private IncomeTestInfo incomeTest;
	
	private String ivmActionCode;
	/**
	 * Boxed Boolean, so null means unset, which is distinct from false; unboxing an unset value
	 * throws NullPointerException.
	 */
	private Boolean btFinancialInd;
	
		
	public SpouseInfo getSpouse() {
		return spouse;
	}
	
	public void setSpouse(SpouseInfo spouse) {
		this.spouse = spouse;
	}
	
	public DependentCollection getDependents() {
		return dependents;
	}
	
	public void setDependents(DependentCollection dependents) {
		this.dependents = dependents;
	}
	
	public IncomeTestInfo getIncomeTest() {
		return incomeTest;
	}
	
	public void setIncomeTest(IncomeTestInfo incomeTest) {
		this.incomeTest = incomeTest;
	}
	
	public String getIvmActionCode() {
		return ivmActionCode;
	}

	public void setIvmActionCode(String ivmActionCode) {
		this.ivmActionCode = ivmActionCode;
	}
	
	public Boolean getBtFinancialInd() {
		return btFinancialInd;
	}

	public void setBtFinancialInd(Boolean btFinancialInd) {
		this.btFinancialInd = btFinancialInd;
	}

	@Override
	public String toString() {
		// Prints every field by reflection, so the spouse, dependents and income test appear
		// through their own toString.
		return ToStringBuilder.reflectionToString(this);
	}

     
}
