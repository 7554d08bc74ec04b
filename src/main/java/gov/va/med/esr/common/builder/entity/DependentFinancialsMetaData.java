/*
 * Extends relation financials metadata with the dependent financials entity, raw string answers
 * about schooling, support and income, and metadata for the reported-on person and dependent.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.DependentFinancials;

public interface DependentFinancialsMetaData extends RelationFinancialsMetaData {

    /**
     * returns an entity
     */
    DependentFinancials getEntity();
    
    void setEntity(DependentFinancials entity);

	String getAttendedSchool();

	String getContributedToSupport();

	String getAmountContributedToSupport();

	String getHasIncome();

	String getIncapableOfSelfSupport();

	String getIncomeAvailableToPatient();

	PersonMetaData getReportedOn();

    DependentMetaData getReportedOnDependent();
}
