/*
 * Holds one debt amount taken from a ZIC, plus the debt entity that a builder sets to update.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.DebtMetaData;
import gov.va.med.esr.common.model.financials.Debt;

/**
 * Wrapper object for debt data from a ZIC.
 */
public class DebtMetaDataFromZICPosition extends AbstractMetaData implements DebtMetaData {
	private Debt entity;

	/**
	 * The raw amount string, kept as given and returned unchanged.
	 */
	private String amount;

	public DebtMetaDataFromZICPosition(String amount) {
		this.amount = amount;
	}

	public Debt getEntity() {
		return this.entity;
	}
	public void setEntity(Debt entity) {
		this.entity = entity;
	}
	public String getAmount() {
		return this.amount;
	}
}
