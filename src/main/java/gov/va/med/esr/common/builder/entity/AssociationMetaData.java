/*
 * Supplies an association's entity and raw text fields, and nests address, name and two phone
 * metadata objects for its parts.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.Association;

/**
 * Raw data of an association (contact or guardian).
 */
public interface AssociationMetaData {
	Association getEntity();
	void setEntity(Association entity);
	String getGuardianName();
	String getLastUpdateDate();
	String getOrganizationName();
	String getRelationship();
	String getType();
	AddressMetaData getAddress();
	PhoneMetaData getAlternatePhone();
	NameMetaData getContactName();
	PhoneMetaData getPrimaryPhone();
}
