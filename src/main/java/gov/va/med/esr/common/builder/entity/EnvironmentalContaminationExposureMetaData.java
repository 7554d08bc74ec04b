/*
 * Extends special factor metadata with the contamination exposure entity to update and its
 * indicator as a raw string.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;

public interface EnvironmentalContaminationExposureMetaData extends SpecialFactorMetaData {

    /**
     * returns an entity
     */
    EnvironmentalContaminationExposure getEntity();
    
    void setEntity(EnvironmentalContaminationExposure entity);

	String getIndicator();
	
}
