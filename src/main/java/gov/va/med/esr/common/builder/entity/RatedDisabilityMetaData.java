/*
 * Supplies the rated disability to update and each of its values as a raw string, including the
 * service connection and both rating dates.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.RatedDisability;

/**
 * Raw data of a rated disability.
 */
public interface RatedDisabilityMetaData {
	RatedDisability getEntity();
	void setEntity(RatedDisability entity);
	String getDisability();
	String getPercentage();
	String getServiceConnected();
	String getDiagnosticExtremity();
	String getRatingDate();
	String getOriginalEffectiveRatingDate();
}
