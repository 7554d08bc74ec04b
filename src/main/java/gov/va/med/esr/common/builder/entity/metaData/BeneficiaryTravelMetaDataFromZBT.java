/*
 * Exposes beneficiary travel data used to build a BeneficiaryTravel entity. The certified amount
 * and date, the claim date and the eligibility are read from the ZBT. The site year is the income
 * year from a ZIC segment, and the facility visited is a plain string supplied by the caller. Each
 * segment getter returns null when its segment was not given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData;
import gov.va.med.esr.common.model.financials.BeneficiaryTravel;
import gov.va.med.fw.hl7.segment.ZBT;
import gov.va.med.fw.hl7.segment.ZIC;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * BeneficiaryTravel domain class.
 */
public class BeneficiaryTravelMetaDataFromZBT
	extends AbstractMetaData
	implements BeneficiaryTravelMetaData
{
	private BeneficiaryTravel entity;
	private ZBT zbt;
	/**
	 * The ZIC is used only for its income year.
	 */
	private ZIC zic;
    private String facilityVisited;
	
	/**
	 * Constructor parsing ZBT and ZIC data types.
	 */
	public BeneficiaryTravelMetaDataFromZBT(
			ZBT zbt, ZIC zic, String facilityVisited) 
	{
		this.zbt = zbt;
		this.zic = zic;
        // Supplied by the caller rather than read from either segment.
        this.facilityVisited = facilityVisited;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getEntity()
	 */
	public BeneficiaryTravel getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#setEntity(BeneficiaryTravel)
	 */
	public void setEntity(BeneficiaryTravel artifact) 
	{
		this.entity = artifact;
	}
 
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getAmountCertified()
     */
    public String getAmountCertified()
    {
        return zbt == null ? null : zbt.getCertifiedAmount();
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getClaimDate()
     */
    public String getClaimDate()
    {
        return zbt == null ? null : zbt.getTravelClaimDate();
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getDateCertified()
     */
    public String getDateCertified()
    {
        return zbt == null ? null : zbt.getCertifiedDate();
    }
    
	
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getEligible()
     */
    public String getEligible()
    {
        return zbt == null ? null : zbt.getEligible();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getFacilityVisited()
     */
    public String getFacilityVisited()
    {
        return facilityVisited;
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryTravelMetaData#getSiteYear()
     */
    public String getSiteYear()
    {
        // The site year is the ZIC income year, so it is null whenever no ZIC was passed, even if
        // a ZBT is present.
        return zic == null ? null : zic.getIncomeYear();
    }

}
