/*
 * Spouse financials built from HL7 segments. The ZDP, ZIC, ZIR and ZMT go to the relation
 * financials base, and the ZEM is kept here so the reported-on spouse can carry employment.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SpouseFinancialsMetaData;
import gov.va.med.esr.common.builder.entity.SpouseMetaData;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZEM;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZIR;
import gov.va.med.fw.hl7.segment.ZMT;

/**
 * Financials of the spouse from the spouse's ZDP, ZIC and ZIR; the spouse's employment comes from
 * the spouse ZEM.
 */
public class SpouseFinancialsMetaDataFromZDP extends RelationFinancialsMetaDataFromZDP implements SpouseFinancialsMetaData {
	private SpouseFinancials entity;
	/**
	 * Read only by getReportedOn.
	 */
	private ZEM zem;

	public SpouseFinancialsMetaDataFromZDP(ZDP zdp, ZIC zic, ZIR zir, ZEM zem, ZIR headZir, ZMT zmt) {
		super(zdp, zic, zir, zmt);
		this.zem = zem;
	}

	public SpouseFinancials getEntity() {
		return this.entity;
	}
	public void setEntity(SpouseFinancials entity) {
		this.entity = entity;
	}
	public SpouseMetaData getReportedOn() {
		// A null ZDP gives no spouse even when a ZEM was given. Otherwise each call makes a new
		// spouse wrapper over the ZDP and ZEM.
		return (zdp == null) ? null : new SpouseMetaDataFromZDP(zdp, zem);
	}
}
