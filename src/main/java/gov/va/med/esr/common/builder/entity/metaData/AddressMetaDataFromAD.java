/*
 * Adapts an AD address value into the AddressMetaData view that a builder reads when filling an
 * Address entity. The constructor parses once: it reads the country code, then uses
 * Country.isUSAddress to send the AD's zip and state components either into zipCode, zipPlus4 and
 * state, or into postalCode and province, leaving the other group null. Street lines and city are
 * instead read from the AD on each call. getEntity and setEntity only carry the target Address for
 * the caller. The change, county, type, date and phone getters return null, because this mapping
 * reads none of them from the AD.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.AD;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.common.model.party.Address;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Address domain class.
 */
public class AddressMetaDataFromAD
	extends AbstractMetaData 
	implements AddressMetaData
{
	/**
	 * Target entity attached by the caller; this class only stores and returns it.
	 */
	private Address entity;
	/**
	 * Kept for the line and city getters, which read it on each call; it may be null.
	 */
	private AD ad;
	/**
	 * Country code taken from the AD, kept so that getCountry and the US branch below use the same
	 * value.
	 */
	private String country;
	private String postalCode;
	private String province;
	private String state;
	private String zipCode;
	private String zipPlus4;
	private String status;

	/**
	 * Constructor parsing data type AD.
	 */
	public AddressMetaDataFromAD(AD ad) 
	{
		this.ad = ad;
		// A null AD leaves every parsed field null, and the getters that read the AD on each call
		// also check for null.
		if(ad != null)
		{
			country = super.getValue(ad.getCountryCode());
			
	        // The US test decides which pair of fields gets the AD's zip and state components. For
	        // a US country they become zip code and state; for any other country they become
	        // postal code and province.
	        if(Country.isUSAddress(country))
	        {
	        	postalCode = null;
	        	province = null;
	        	state = super.getValue(ad.getState());
	        	// The zip value is split into a five-digit part and a plus-four part by
	        	// processZipCode.
	        	processZipCode(super.getValue(ad.getZipCode()));
	        }
	        else
	        {
	        	// Outside the US the zip component is kept whole as a postal code and the state
	        	// component is read as a province, so no zip splitting happens.
	        	postalCode = super.getValue(ad.getZipCode());
	        	province = super.getValue(ad.getState());
	        	state = null;
	        	zipCode = null;
	        	zipPlus4 = null;
	        }
		}
        else
        {
        	country = null;
    		postalCode = null;
    		province = null;
        	state = null;
        	zipCode = null;
        	zipPlus4 = null;
        }
	}
	
	/**
	 * Splits a US zip code into its five digit part and its plus-four part.
	 */
	private void processZipCode(String value)
	{
		// A missing zip clears both parts rather than leaving earlier values in place.
		if(value == null)
		{
			zipCode = null;
			zipPlus4 = null;
		}
		else
		{
			// Splitting on a hyphen handles the punctuated form: '12345-6789' gives ['12345',
			// '6789']. A trailing hyphen, as in '12345-', yields a single element, because split
			// drops trailing empty strings.
			String zipComponents[] = value.split("\\-");
			if(zipComponents.length == 1)
			{
				// Unpunctuated long values are cut at five characters: '123456789' becomes '12345'
				// and '6789'.
				if(zipComponents[0].length() > 5)
				{
					zipCode = zipComponents[0].substring(0,5);
					zipPlus4 = zipComponents[0].substring(5);
				}
				else
				{
					// Values of five characters or fewer are kept as they are with no plus-four,
					// so '1234' stays '1234'.
					zipCode = zipComponents[0];
					zipPlus4 = null;
				}
			}
			else
			{
				// Only the first two hyphen parts are used; any further parts are ignored.
				zipCode = zipComponents[0];
				zipPlus4 = zipComponents[1];
			}
		}	
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getEntity()
	 */
	public Address getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#setEntity(Address)
	 */
	public void setEntity(Address entity) 
	{
		this.entity = entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeDate()
	 */
	public String getChangeDate() 
	{
		// This mapping takes no change date from the AD, so callers get null.
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSite()
	 */
	public String getChangeSite() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSource()
	 */
	public String getChangeSource() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getCity()
	 */
	public String getCity() 
	{
		// Read on each call rather than in the constructor; with a null AD, getValue is handed
		// null.
		return super.getValue(ad==null?null:ad.getCity());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getCountry()
	 */
	public String getCountry() 
	{
		return country;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getCounty()
	 */
	public String getCounty() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine1()
	 */
	public String getLine1() 
	{
		return super.getValue(ad==null?null:ad.getStreetAddress());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine2()
	 */
	public String getLine2() 
	{
		return super.getValue(ad==null?null:ad.getOtherDesignation());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine3()
	 */
	public String getLine3() 
	{
		return super.getValue(ad==null?null:ad.getOtherGeographicDesignation());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getPostalCode()
	 */
	public String getPostalCode() 
	{
		return postalCode;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getProvince()
	 */
	public String getProvince() 
	{
		return province;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getState()
	 */
	public String getState() 
	{
		return state;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getType()
	 */
	public String getType() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getZipCode()
	 */
	public String getZipCode() 
	{
		return zipCode;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getZipPlus4()
	 */
	public String getZipPlus4() 
	{
		return zipPlus4;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getEndDate()
	 */
	public String getEndDate() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getStartDate()
	 */
	public String getStartDate() 
	{
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getStatus()
	 */
	public String getStatus() 
	{
		return status;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getTemporaryAddressPhoneNumber()
	 */
	public String getTemporaryAddressPhoneNumber() 
	{
		return null;
	}
}
