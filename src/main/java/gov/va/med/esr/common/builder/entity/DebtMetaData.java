/*
 * Pairs a debt to update with its amount as a raw string.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Debt;

public interface DebtMetaData {

    /**
     * returns an entity
     */
    Debt getEntity();
    
    void setEntity(Debt entity);

	String getAmount();

}
