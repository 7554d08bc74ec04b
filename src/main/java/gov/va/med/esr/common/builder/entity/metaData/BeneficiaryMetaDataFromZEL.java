/*
 * Gathers person-level beneficiary data from up to three segments plus the sending facility. The
 * constructor keeps the ZEL and the OBX. It parses the PD1 CIRN field into an XON for the CMOR and
 * the OBX observation value into a CE for the sensitive-record flag, and it trims the claim folder
 * location; the PD1 itself is not kept. The getters read the claim folder number, the
 * user-enrollee fields and the observation date from the stored segments, return null for an
 * absent segment, and report the sending facility as the site of the sensitivity change.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.datatype.metadata.XON;
import gov.va.med.esr.common.builder.entity.BeneficiaryMetaData;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.hl7.segment.OBX;
import gov.va.med.fw.hl7.segment.PD1;
import gov.va.med.fw.hl7.segment.ZEL;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Person domain class.
 */
public class BeneficiaryMetaDataFromZEL
	extends AbstractMetaData
	implements BeneficiaryMetaData
{
    private Person entity;
	private OBX obx;
	private ZEL zel;
	private CE sensitiveRecord;
    /**
     * Parsed from the PD1; its organization name component is the CMOR value.
     */
    private XON cmor;
    private String claimFolderLocation;
	private String sendingFacility;
	
	/**
	 * Constructor parsing ZEL, PD1 and OBX data types.
	 */
	public BeneficiaryMetaDataFromZEL(
			ZEL zel, PD1 pd1, OBX obx, String sendingFacility) 
	{
		
		this.zel = zel;
		this.obx = obx;
		// The XON needs both the component and the subcomponent delimiters from the PD1.
		this.cmor = pd1 == null ? null : XON.create(pd1.getCIRN(), pd1.getComponentDelimiter(),
                pd1.getSubComponentDelimiter());
        // The CE's ID component holds the sensitive-record value returned by getSensitiveRecord.
        this.sensitiveRecord = obx == null ? null : CE.create(obx.getObservationValue(), obx.getComponentDelimiter());
        String unprocessedLocation = this.zel == null ? null : this.zel.getClaimFolderLocation();
        // Only the first three characters of the claim folder location are kept: 'ABCDE' becomes
        // 'ABC', while 'AB' stays 'AB'.
        claimFolderLocation = unprocessedLocation == null ? null : unprocessedLocation.length() >= 3 ? unprocessedLocation.substring(0,3) : unprocessedLocation;
        this.sendingFacility = sendingFacility;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getEntity()
	 */
	public Person getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#setEntity(Person)
	 */
	public void setEntity(Person artifact) 
	{
		this.entity = artifact;
	}
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getClaimFolderLocation()
     */
    public String getClaimFolderLocation() 
    {
        return claimFolderLocation;
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getClaimFolderNumber()
     */
    public String getClaimFolderNumber() 
    {
        return zel == null ? null : zel.getClaimFolderNumber();
    }
 
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getCMOR()
     */
    public String getCMOR() 
    {
        return cmor == null ? null : super.getValue(cmor.getOrganizationName());
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getSensitiveRecord()
     */
    public String getSensitiveRecord() 
    {
        return sensitiveRecord == null ? null : super.getValue(sensitiveRecord.getID());
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getSensitivityChangeDate()
     */
    public String getSensitivityChangeDate() 
    {
        // The sensitivity change date is the OBX observation date, which ties it to the
        // sensitive-record value from the same OBX.
        return obx == null ? null : obx.getObservationDate();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getUserEnrolleeSite()
     */
    public String getUserEnrolleeSite()
    {
        return zel == null ? null : zel.getUserEnrolleeSite();
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getUserEnrolleeValidThrough()
     */
    public String getUserEnrolleeValidThrough()
    {
        return zel == null ? null : zel.getUserEnrolleeValidThrough();
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.BeneficiaryMetaData#getSensitivityChangeSite()
     */
    public String getSensitivityChangeSite() 
    {
        // The site is not read from any segment; it is the sending facility that the caller passed
        // in.
        return sendingFacility;
    }
}
