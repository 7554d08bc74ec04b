/*
 * Adapts a ZEN segment to the received enrollment meta data a builder reads. Each getter is a
 * one-to-one pass-through of a ZEN field, and the entity is held for the builder to fill.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.ReceivedEnrollmentMetaData;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.fw.hl7.segment.ZEN;

/**
 * Reads a received enrollment from a ZEN. Every getter returns null when zen is null.
 */
public class ReceivedEnrollmentMetaDataFromZEN extends AbstractMetaData implements ReceivedEnrollmentMetaData {
	/**
	 * Null until setEntity is called; no getter here reads it.
	 */
	private ReceivedEnrollment entity;
	private ZEN zen;

	public ReceivedEnrollmentMetaDataFromZEN(ZEN zen) {
		this.zen = zen;
	}

	public ReceivedEnrollment getEntity() {
		return this.entity;
	}
	public void setEntity(ReceivedEnrollment entity) {
		this.entity = entity;
	}
	/**
	 * Like every getter here, this returns the segment's raw string unparsed, so dates and flags
	 * keep the ZEN's text format.
	 */
	public String getCalculationSource() {
		return (zen == null) ? null : zen.getCalculationSource();
	}
	public String getEffectiveDate() {
		return (zen == null) ? null : zen.getEffectiveDate();
	}
	public String getEndDate() {
		return (zen == null) ? null : zen.getEndDate();
	}
	public String getEnrollmentDate() {
		return (zen == null) ? null : zen.getEnrollmentDate();
	}
	public String getFacilityReceived() {
		return (zen == null) ? null : zen.getFacilityReceived();
	}
	public String getOverrideFlag() {
		return (zen == null) ? null : zen.getOverrideFlag();
	}
	public String getPriorityGroup() {
		return (zen == null) ? null : zen.getPriorityGroup();
	}
	public String getPrioritySubGroup() {
		return (zen == null) ? null : zen.getPrioritySubGroup();
	}
	/**
	 * This is the one getter whose name differs from its ZEN accessor: status maps to the
	 * segment's enrollment status.
	 */
	public String getStatus() {
		return (zen == null) ? null : zen.getEnrollmentStatus();
	}
}
