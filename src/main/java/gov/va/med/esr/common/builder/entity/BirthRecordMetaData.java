/*
 * Exposes the birth record to update and its birth date and multiple-birth values as raw strings.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.BirthRecord;

/**
 * Raw data of a birth record.
 */
public interface BirthRecordMetaData {
	BirthRecord getEntity();
	void setEntity(BirthRecord entity);
	String getBirthDate();
	String getMultipleBirth();
}
