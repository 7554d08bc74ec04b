/*
 * Narrows clinical determination metadata to a spinal cord injury: the entity to update and its
 * type as a raw string.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.SpinalCordInjury;

/**
 * Raw data of a spinal cord injury.
 */
public interface SpinalCordInjuryMetaData extends ClinicalDeterminationMetaData {
	SpinalCordInjury getEntity();
	void setEntity(SpinalCordInjury entity);
	String getType();
}
