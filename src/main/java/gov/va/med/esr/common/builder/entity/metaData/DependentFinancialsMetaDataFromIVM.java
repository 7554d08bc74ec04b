/*
 * Adapts IVM dependent financials to the dependent financials metadata. The constructor hands the
 * info and the need date to the IVM financial base, which supplies empty amount arrays, no debt,
 * and the need date as the income year. Because every dependent flag and both reported-on getters
 * here give null, a builder reading this object has no dependent to build and no flag values.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.DependentFinancialsMetaData;
import gov.va.med.esr.common.builder.entity.DependentMetaData;
import gov.va.med.esr.common.builder.entity.PersonMetaData;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.service.external.person.DependentFinancialsInfo;

/**
 * Financials of a dependent from an IVM dependent financials info, which names no dependent and
 * no values: every getter returns null.
 */
public class DependentFinancialsMetaDataFromIVM extends FinancialInformationMetaDataFromIVM implements DependentFinancialsMetaData {
	private DependentFinancials entity;

	public DependentFinancialsMetaDataFromIVM(DependentFinancialsInfo info, String needDate) {
		super(info, needDate);
	}

	public DependentFinancials getEntity() {
		return this.entity;
	}
	public void setEntity(DependentFinancials entity) {
		this.entity = entity;
	}
	public String getLivedWithPatient() {
		return null;
	}
	public String getAttendedSchool() {
		return null;
	}
	public String getContributedToSupport() {
		return null;
	}
	public String getAmountContributedToSupport() {
		return null;
	}
	public String getHasIncome() {
		return null;
	}
	public String getIncapableOfSelfSupport() {
		return null;
	}
	public String getIncomeAvailableToPatient() {
		return null;
	}
	/**
	 * The person and dependent reported on are both null, so no relation is built from this
	 * metadata.
	 */
	public PersonMetaData getReportedOn() {
		return null;
	}
	public DependentMetaData getReportedOnDependent() {
		return null;
	}
}
