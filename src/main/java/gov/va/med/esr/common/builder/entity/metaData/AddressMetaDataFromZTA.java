/*
 * Maps a temporary address to AddressMetaData by combining two sources. The XAD passed to the
 * superclass supplies lines, city, country, state and zip parsing. The ZTA segment supplies the
 * change date and site, start and end dates, status, phone number and, when present, county. The
 * type is fixed to the temporary correspondence address code whatever the XAD type code says. Each
 * ZTA getter returns null when no ZTA was given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.XAD;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.fw.hl7.segment.ZTA;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Address domain class.
 */
public class AddressMetaDataFromZTA
	extends AddressMetaDataFromXAD 
{
	private ZTA zta;
	
	/**
	 * Constructor parsing XAD and ZTA data types.
	 */
	public AddressMetaDataFromZTA(XAD xad, ZTA zta) 
	{
		// The superclass parses the XAD fully, including its validity range, but the date getters
		// below replace those dates with the ZTA's.
		super(xad);
		this.zta = zta;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeDate()
	 */
	public String getChangeDate() 
	{
		return zta == null ? null : zta.getTemporaryAddressLastUpdatedDate();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSite()
	 */
	public String getChangeSite() 
	{
		return zta == null ? null : zta.getTemporaryAddressChangeSite();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getCounty()
	 */
	public String getCounty() 
	{
		// County falls back to the XAD county/parish code when the ZTA is absent or has no county.
		return (zta == null || zta.getTemporaryAddressCounty() == null) ? super.getCounty() : zta.getTemporaryAddressCounty();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getType()
	 */
	public String getType() 
	{
		// Fixed value: the XAD type code is never consulted for this mapping.
		return AddressType.CODE_TEMPORARY_CORRESPONDENCE_ADDRESS.getName();
	}

    /**
     * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getEndDate()
     */
    public String getEndDate() 
    {
        return zta == null ? null : zta.getTemporaryAddressEndDate();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getStartDate()
     */
    public String getStartDate() 
    {
        return zta == null ? null : zta.getTemporaryAddressStartDate();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getStatus()
     */
    public String getStatus() 
    {
        return zta == null ? null : zta.getTemporaryAddressIndicator();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getTemporaryAddressPhoneNumber()
     */
    public String getTemporaryAddressPhoneNumber() 
    {
        return zta == null ? null : zta.getTemporaryAddressPhoneNumber();
    }
}
