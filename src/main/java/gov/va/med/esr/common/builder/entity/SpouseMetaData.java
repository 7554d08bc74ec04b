/*
 * Extends relation metadata for a spouse with the maiden name and with nested address, employment
 * and phone metadata, each of which may be null.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Spouse;

/**
 * Raw data of a spouse.
 */
public interface SpouseMetaData extends RelationMetaData {
	Spouse getEntity();
	void setEntity(Spouse entity);
	String getMaidenName();
	AddressMetaData getAddress();
	EmploymentMetaData getEmployment();
	PhoneMetaData getPhone();
}
