/*
 * Gives the phone to update and its number and type as raw strings.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.party.Phone;

/**
 * Raw data of a phone number.
 */
public interface PhoneMetaData {
	Phone getEntity();
	void setEntity(Phone entity);
	String getPhoneNumber();
	String getType();
}
