/*
 * Narrows relation financials metadata to a spouse: the financials to update and nested metadata
 * for the spouse reported on.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.SpouseFinancials;

/**
 * Raw data of a spouse's financials.
 */
public interface SpouseFinancialsMetaData extends RelationFinancialsMetaData {
	SpouseFinancials getEntity();
	void setEntity(SpouseFinancials entity);
	SpouseMetaData getReportedOn();
}
