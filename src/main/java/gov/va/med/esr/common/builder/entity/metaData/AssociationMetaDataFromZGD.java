/*
 * Wraps a ZGD guardian segment as AssociationMetaData. The constructor eagerly builds an
 * AddressMetaDataFromAD from the guardian address, split with the segment's component delimiter,
 * and a PhoneMetaDataFromTN from the guardian phone number. Institution, relationship, name and
 * type are read from the segment on each call. The guardian's name is returned as a plain string
 * through getGuardianName, while getContactName, getAlternatePhone and getLastUpdateDate always
 * return null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.AD;
import gov.va.med.esr.common.builder.datatype.metadata.TN;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.AssociationMetaData;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.fw.hl7.segment.ZGD;

/**
 * Class to encapsulate ZGD pertinent metadata.
 */
public class AssociationMetaDataFromZGD
	extends AbstractMetaData
	implements AssociationMetaData
{
	private Association entity;
	private ZGD zgd;
	private AddressMetaData address;
	private PhoneMetaData homePhone;
	
	/**
	 * Constructor parsing ZGD data type.
	 */
	public AssociationMetaDataFromZGD(ZGD zgd) 
	{
		this.zgd = zgd;
		// A null ZGD leaves the address and phone null rather than wrapping empty values.
		this.address = zgd == null ? null : new AddressMetaDataFromAD(AD.create(zgd.getGuardianAddress(), zgd.getComponentDelimiter()));
		this.homePhone = zgd == null ? null : new PhoneMetaDataFromTN(TN.create(zgd.getGuardianPhoneNumber()));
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
		return homePhone;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getOrganizationName()
	 */
	public String getOrganizationName() 
	{
		// The guardian institution fills the association's organization name.
		return zgd == null ? null : zgd.getGuardianInstitution();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getRelationship()
	 */
	public String getRelationship() 
	{
		return zgd == null ? null : zgd.getGuardianRelationship();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getContactName()
	 */
	public NameMetaData getContactName() 
	{
		// No structured name is built for a guardian; the name is carried only as the string from
		// getGuardianName.
		return null;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getGuardianName()
	 */
	public String getGuardianName() 
	{
		return zgd == null ? null : zgd.getGuardianName();
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getType()
	 */
	public String getType() 
	{
		return zgd == null ? null : zgd.getGuardianType();
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getAlternatePhone()
	 */
	public PhoneMetaData getAlternatePhone() 
	{
		// Only one guardian phone is mapped, so there is no alternate phone.
		return null;
	}

    /**
     * @see gov.va.med.esr.common.builder.entity.AssociationMetaData#getLastUpdateDate()
     */
    public String getLastUpdateDate() 
    {
        return null;
    }
}
