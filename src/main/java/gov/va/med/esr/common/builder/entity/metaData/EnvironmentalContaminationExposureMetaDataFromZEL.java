/*
 * Reports the environmental contamination exposure indicator, taken from the environmental
 * contaminants field of an HL7 ZEL, or null when no ZEL was given. The exposure entity is only
 * held for the caller that builds it.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.EnvironmentalContaminationExposureMetaData;
import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;
import gov.va.med.fw.hl7.segment.ZEL;

/**
 * Wrapper object for an environmental exposure data record from an HL7 ZEL.
 */
public class EnvironmentalContaminationExposureMetaDataFromZEL 
	extends AbstractMetaData implements EnvironmentalContaminationExposureMetaData {
	private EnvironmentalContaminationExposure entity;
	
	private ZEL zel;

	/**
	 * Constructor.
	 * @param zel the ZEL
	 */
	public EnvironmentalContaminationExposureMetaDataFromZEL(ZEL zel) {
		this.zel = zel;
	}

	public EnvironmentalContaminationExposure getEntity() {
		return this.entity;
	}
	public void setEntity(EnvironmentalContaminationExposure entity) {
		this.entity = entity;
	}
	public String getIndicator() {
		// The segment string is returned as is, with no conversion.
		return (this.zel == null) ? null : this.zel.getEnvironmentalContaminants();
	}
}
