/*
 * Supplies the exposure entity to fill, with its indicator and location as raw text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.AgentOrangeExposure;

/**
 * Raw data of an agent orange exposure.
 */
public interface AgentOrangeExposureMetaData {
	AgentOrangeExposure getEntity();
	void setEntity(AgentOrangeExposure entity);
	String getIndicator();
	String getLocation();
}
