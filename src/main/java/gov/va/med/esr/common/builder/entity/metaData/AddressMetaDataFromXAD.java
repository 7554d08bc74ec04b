/*
 * Adapts an XAD extended address into the AddressMetaData view used to fill an Address entity, and
 * is the base that the ZTA and PID address mappings extend by overriding some getters. The
 * constructor parses once: it splits the validity range into start and end dates, then uses
 * Country.isUSAddress to send the zip and state components either into the US zip fields and
 * state, or into postal code and province. Lines, city, county and type are read from the XAD on
 * each call. getChangeDate delegates to getStartDate, so it follows any override of that method.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.XAD;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.common.model.party.Address;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Address domain class.
 */
public class AddressMetaDataFromXAD
	extends AbstractMetaData 
	implements AddressMetaData {

	/**
	 * Target entity attached by the caller; it is only stored and returned.
	 */
	private Address entity;
	/**
	 * Source address. When it is null, every parsed field keeps its default of null.
	 */
	private XAD xad;
	private String country;
	private String postalCode;
	private String province;
	private String state;
	private String zipCode;
	private String zipPlus4;
    /**
     * Start and end are the two halves of the validity range, filled by setStartAndEndDates.
     */
    private String startDate;
    private String endDate;
	private String status;

	/**
	 * Constructor parsing data type XAD.
	 */
	public AddressMetaDataFromXAD(XAD xad) 
	{
		this.xad = xad;
		// Without an XAD the constructor does nothing further, so every parsed field below stays
		// null by default.
		if(this.xad != null)
		{
			// Dates are parsed first and do not depend on the country branch that follows.
			setStartAndEndDates();

			country = super.getValue(xad.getCountryCode());
			
	        // A US country code sends the zip component through processZipCode and keeps the
	        // state. Any other country keeps the zip whole as a postal code and the state as a
	        // province.
	        if(Country.isUSAddress(country))
	        {
	        	postalCode = null;
	        	province = null;
	        	state = super.getValue(this.xad.getState());
	        	processZipCode(super.getValue(this.xad.getZipCode()));
	        }
	        else
	        {
	        	postalCode = super.getValue(this.xad.getZipCode());
	        	province = super.getValue(this.xad.getState());
	        	state = null;
	        	zipCode = null;
	        	zipPlus4 = null;
	        }
		}
	}

    /**
     * Reads the start and end dates from the '&amp;'-separated address validity range.
     */
    private void setStartAndEndDates()
    {
        if(this.xad != null)
        {
            String dateRange = super.getValue(this.xad.getAddressValidityRange());
            if(dateRange != null)
            {
                // Example: 'A&B' gives start 'A' and end 'B', while 'A' alone gives an end of
                // null. A trailing '&', as in 'A&', also leaves the end null, because split drops
                // trailing empty strings.
                String dates[] = dateRange.split("&");
                startDate = dates == null ? null : dates.length > 0 ? dates[0] : null;
                // Any parts after the second '&' are ignored.
                endDate = dates == null ? null : dates.length > 1 ? dates[1] : null;
            }
        }
    }
    
	/**
	 * Splits a US zip code into its five digit part and its plus-four part.
	 */
	private void processZipCode(String value)
	{
		// A null zip clears both parts.
		if(value == null)
		{
			zipCode = null;
			zipPlus4 = null;
		}
		else
		{
			// '12345-6789' splits into '12345' and '6789'; only the first two hyphen parts are
			// kept.
			String zipComponents[] = value.split("\\-");
			if(zipComponents.length == 1)
			{
				// Without a hyphen, values longer than five characters are cut: '123456789' gives
				// '12345' and '6789'. Shorter values are kept whole with no plus-four.
				if(zipComponents[0].length() > 5)
				{
					zipCode = zipComponents[0].substring(0,5);
					zipPlus4 = zipComponents[0].substring(5);
				}
				else
				{
					zipCode = zipComponents[0];
					zipPlus4 = null;
				}
			}
			else
			{
				zipCode = zipComponents[0];
				zipPlus4 = zipComponents[1];
			}
		}	
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getEntity()
	 */
	public Address getEntity() {
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#setEntity(Address)
	 */
	public void setEntity(Address entity) {
		this.entity = entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeDate()
	 */
	public String getChangeDate() 
	{
		// The change date is the start of the validity range. Because this is a virtual call, a
		// subclass that overrides getStartDate also changes this result unless it overrides
		// getChangeDate too.
		return getStartDate();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSite()
	 */
	public String getChangeSite() 
	{
		// Null here; the PID and ZTA subclasses override this with values from their own segments.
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
		return super.getValue(xad == null ? null : xad.getCity());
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
		// County comes from the county/parish code; the ZTA subclass uses it only as a fallback.
		return super.getValue(xad == null ? null : xad.getCountyParishCode());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine1()
	 */
	public String getLine1() 
	{
		return super.getValue(xad == null ? null : xad.getStreetAddress());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine2()
	 */
	public String getLine2() 
	{
		return super.getValue(xad == null ? null : xad.getOtherDesignation());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getLine3()
	 */
	public String getLine3() 
	{
		return super.getValue(xad == null ? null : xad.getOtherGeographicDesignation());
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
		// Type is read from the XAD type code, except in the ZTA subclass, which always returns
		// the temporary correspondence type.
		return super.getValue(xad == null ? null : xad.getTypeCode());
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
		return endDate;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getStartDate()
	 */
	public String getStartDate() 
	{
		return startDate;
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
