/*
 * Reads a dependent's relation data through the ZDP base and adds the self-support value from an
 * optional ZIR.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.DependentMetaData;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZIR;

/**
 * Reads a dependent from its ZDP and, for the self-support value, its ZIR.
 */
public class DependentMetaDataFromZDP extends RelationMetaDataFromZDP implements DependentMetaData {
	private Dependent entity;
	/**
	 * May be null, in which case the self-support value is null.
	 */
	private ZIR zir;

	public DependentMetaDataFromZDP(ZDP zdp, ZIR zir) {
		super(zdp);
		this.zir = zir;
	}

	public Dependent getEntity() {
		return this.entity;
	}
	public void setEntity(Dependent entity) {
		this.entity = entity;
	}
	public String getIncapableOfSelfSupport() {
		return (zir == null) ? null : zir.getIncapableOfSelfSupport();
	}
}
