/*
 * Adapts a ZEL segment to the award meta data that a builder reads. Only the total check amount
 * comes from the segment, and the award entity is whatever the caller set.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.MonetaryBenefitAwardMetaData;
import gov.va.med.esr.common.builder.entity.MonetaryBenefitMetaData;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.fw.hl7.segment.ZEL;

/**
 * Reads the monetary benefit award (the total check amount) from a ZEL; the ZEL names no single
 * benefits.
 */
public class MonetaryBenefitAwardMetaDataFromZEL extends AbstractMetaData implements MonetaryBenefitAwardMetaData {
	/**
	 * Held only for the builder: it is null until setEntity is called, and no getter here reads
	 * it.
	 */
	private MonetaryBenefitAward entity;
	private ZEL zel;

	public MonetaryBenefitAwardMetaDataFromZEL(ZEL zel) {
		this.zel = zel;
	}

	public MonetaryBenefitAward getEntity() {
		return entity;
	}
	public void setEntity(MonetaryBenefitAward entity) {
		this.entity = entity;
	}
	public String getCheckAmount() {
		// A null ZEL gives a null amount. Otherwise the segment's text is passed on unparsed.
		return (zel == null) ? null : zel.getTotalCheckAmount();
	}
	public MonetaryBenefitMetaData[] getMonetaryBenefits() {
		// This is always an empty array, never null, so callers can loop over it without a null
		// check.
		return new MonetaryBenefitMetaData[0];
	}
}
