/*
 * Adapts a ZRD segment to the rated disability meta data a builder reads. Each getter passes one
 * ZRD field through, and the entity is held for the builder to fill.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.RatedDisabilityMetaData;
import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.fw.hl7.segment.ZRD;

/**
 * Reads a rated disability from a ZRD. Every getter returns null when zrd is null.
 */
public class RatedDisabilityMetaDataFromZRD extends AbstractMetaData implements RatedDisabilityMetaData {
	/**
	 * Null until setEntity is called; no getter here reads it.
	 */
	private RatedDisability entity;
	private ZRD zrd;

	public RatedDisabilityMetaDataFromZRD(ZRD zrd) {
		this.zrd = zrd;
	}

	public RatedDisability getEntity() {
		return this.entity;
	}
	public void setEntity(RatedDisability entity) {
		this.entity = entity;
	}
	/**
	 * Values pass through as the segment's raw strings. Nothing here parses the percentage, the
	 * service-connected flag or the dates, so their format is whatever the ZRD holds.
	 */
	public String getDisability() {
		return (zrd == null) ? null : zrd.getDisability();
	}
	public String getPercentage() {
		return (zrd == null) ? null : zrd.getPercentage();
	}
	public String getServiceConnected() {
		return (zrd == null) ? null : zrd.getServiceConnected();
	}
	public String getDiagnosticExtremity() {
		return (zrd == null) ? null : zrd.getDiagnosticExtremity();
	}
	public String getRatingDate() {
		return (zrd == null) ? null : zrd.getRatingDate();
	}
	public String getOriginalEffectiveRatingDate() {
		return (zrd == null) ? null : zrd.getOriginalEffectiveRatingDate();
	}
}
