/*
 * Wraps a ZCT contact segment as AssociationMetaData. The constructor builds the nested metadata
 * eagerly: the contact address becomes an AddressMetaDataFromAD, the home and work phone numbers
 * become PhoneMetaDataFromTN objects, and the contact name is parsed through the inherited
 * getNameMetaData using the segment's repeat and component delimiters. Relationship, type and last
 * update date are read from the segment on each call. Organization name and guardian name always
 * return null for this segment.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.AD;
import gov.va.med.esr.common.builder.datatype.metadata.TN;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.AssociationMetaData;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.fw.hl7.segment.ZCT;

/**
 * Class to encapsulate ZCT pertinent metadata.
 */
public class AssociationMetaDataFromZCT
	extends AbstractMetaData
	implements AssociationMetaData
{
	private Association entity;
	/**
	 * When the ZCT is null, every nested metadata field below is null as well, so callers must
	 * check for null rather than expect empty objects.
	 */
	private ZCT zct;
	private AddressMetaData address;
	private PhoneMetaData homePhone;
	private NameMetaData contactName;
	private PhoneMetaData workPhone;
	
	/**
	 * Constructor parsing ZCT data type.
	 */
	public AssociationMetaDataFromZCT(ZCT zct) 
	{
		this.zct = zct;
		// AD.create needs the segment's component delimiter to split the address field into its
		// parts.
		this.address = zct == null ? null : new AddressMetaDataFromAD(AD.create(zct.getContactAddress(), zct.getComponentDelimiter()));
		// Phone fields are built without a delimiter argument, unlike the address and the name.
		this.homePhone = zct == null ? null : new PhoneMetaDataFromTN(TN.create(zct.getContactPhoneNumber()));
		// The name may repeat, so both the repeat and the component delimiters are passed along.
		this.contactName = zct == null ? null : getNameMetaData(zct.getContactName(), zct.getRepeatDelimiter(), zct.getComponentDelimiter());
		this.workPhone = zct == null ? null : new PhoneMetaDataFromTN(TN.create(zct.getContactWorkPhoneNumber()));
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getEntity()
	 */
	public Association getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#setEntity(Association)
	 */
	public void setEntity(Association not) 
	{
		this.entity = not;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getAddress()
	 */
	public AddressMetaData getAddress() 
	{
		return address;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getPrimaryPhone()
	 */
	public PhoneMetaData getPrimaryPhone() 
	{
		// The home phone is exposed as the primary phone and the work phone as the alternate.
		return homePhone;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getOrganizationName()
	 */
	public String getOrganizationName() 
	{
		return null;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getRelationship()
	 */
	public String getRelationship() 
	{
		return zct == null ? null : zct.getContactRelationship();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getContactName()
	 */
	public NameMetaData getContactName() 
	{
		return contactName;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getGuardianName()
	 */
	public String getGuardianName() 
	{
		return null;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getType()
	 */
	public String getType() 
	{
		return zct == null ? null : zct.getContactType();
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getAlternatePhone()
	 */
	public PhoneMetaData getAlternatePhone() 
	{
		return workPhone;
	}

    /**
     * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getLastUpdateDate()
     */
    public String getLastUpdateDate() 
    {
        return zct == null ? null : zct.getLastUpdateDate();
    }
}
