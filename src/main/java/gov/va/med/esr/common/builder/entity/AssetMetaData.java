/*
 * Supplies the asset entity to fill; AssetBuilder reads only the amount, not the type.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Asset;

/**
 * Raw data of an asset: amount and asset type code.
 */
public interface AssetMetaData {
	Asset getEntity();
	void setEntity(Asset entity);
	String getAmount();
	String getType();
}
