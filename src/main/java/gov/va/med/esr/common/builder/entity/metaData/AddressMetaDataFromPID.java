package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.EI;
import gov.va.med.esr.common.builder.datatype.metadata.XAD;
import gov.va.med.fw.hl7.segment.PID;
import gov.va.med.fw.hl7.segment.RF1;

/**
 * Class to encapsulate logic required to map from HL7 metadata 
 * contained within a PID segment to the
 * Address domain class.
 */
public class AddressMetaDataFromPID
	extends AddressMetaDataFromXAD 
{
	private PID pid;
	private RF1 rf1;
	private EI referralID;
	
	/**
	 * Constructor parsing XAD, PID, and RF1 data types.
	 */
	public AddressMetaDataFromPID(XAD xad, PID pid, RF1 rf1) 
	{
		super(xad);
		this.pid = pid;
		this.rf1 = rf1;
		// The referral id is parsed once here. With no RF1 it stays null, and the change site and
		// source getters then return null.
		this.referralID = rf1 == null ? null : EI.create(rf1.getOriginalReferralID(), rf1.getComponentDelimiter());
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeDate()
	 */
	public String getChangeDate() 
	{
		// The change date comes from the RF1 effective date, replacing the validity-range start
		// date the parent class uses.
		return rf1 == null ? null : rf1.getEffectiveDate();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSite()
	 */
	public String getChangeSite() 
	{
		return referralID == null ? null : super.getValue(referralID.getEntityID());
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AddressMetaData#getChangeSource()
	 */
	public String getChangeSource() 
	{
		return referralID == null ? null : super.getValue(referralID.getNamespaceID());
	}
}
