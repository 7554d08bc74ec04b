/*
 * Base for a relation's financials. The ZIC and ZMT go to the inherited financial information, and
 * this class adds the ZDP and ZIR.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.RelationFinancialsMetaData;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZIR;
import gov.va.med.fw.hl7.segment.ZMT;

/**
 * Financials of a relation: the amounts of its ZIC and the values of its ZIR.
 */
public abstract class RelationFinancialsMetaDataFromZDP extends FinancialInformationMetaDataFromZIC implements RelationFinancialsMetaData {
	/**
	 * Protected so subclasses can build the relation from it; this class itself reads only zir.
	 */
	protected ZDP zdp;
	protected ZIR zir;

	public RelationFinancialsMetaDataFromZDP(ZDP zdp, ZIC zic, ZIR zir, ZMT zmt) {
		// The ZIC and ZMT are handed to the superclass, which owns them.
		super(zic, zmt);
		this.zdp = zdp;
		this.zir = zir;
	}

	public String getLivedWithPatient() {
		// Null when no ZIR was given.
		return (zir == null) ? null : zir.getLivedWithPatient();
	}
}
