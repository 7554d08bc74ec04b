/*
 * Sets only the amount of an asset, on the metadata's entity or on a new one; the type text is not
 * read here. A missing amount makes the result null, but a given entity has still been updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Asset;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the Asset class; the caller sets its type and year.
 */
public class AssetBuilder extends EntityBuilder {
	private static final long serialVersionUID = 2302787436394283127L;

	/**
	 * Returns null when no amount results.
	 */
	public Asset build(AssetMetaData metaData) throws BuilderException {
		Asset input = metaData.getEntity();
		Asset output = input == null ? new Asset() : input;
		output.setAmount(super.build(output.getAmount(), metaData.getAmount()));
		return output.getAmount() != null ? output : null;
	}
}
