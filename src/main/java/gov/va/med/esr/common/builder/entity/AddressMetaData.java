/*
 * Supplies each address field as raw text, plus the entity to fill. AddressBuilder reads the
 * entity, lines, city, state, zip codes, county, province, postal code, country and type.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.party.Address;

/**
 * Raw data of an address.
 */
public interface AddressMetaData {
	Address getEntity();
	void setEntity(Address entity);
	String getChangeDate();
	String getChangeSite();
	String getChangeSource();
	String getCity();
	String getCountry();
	String getCounty();
	String getEndDate();
	String getLine1();
	String getLine2();
	String getLine3();
	String getPostalCode();
	String getProvince();
	String getStartDate();
	String getState();
	String getStatus();
	String getTemporaryAddressPhoneNumber();
	String getType();
	String getZipCode();
	String getZipPlus4();
}
