/*
 * Pulls VA pension award data from an HL7 ZE2 segment, parsing it once at construction into plain
 * fields that the getters return. Only the award reason code and effective date are filled. The
 * termination date stays null, and the termination reason array holds four null slots.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.VAPensionMetaData;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.fw.hl7.segment.ZE2;

public class VAPensionMetaDataFromZE2
	extends AbstractMetaData
	implements VAPensionMetaData {

    private MonetaryBenefitAward entity;
    private ZE2 ze2;
    private String effectiveDate = null;
    private String terminationDate = null;
    private String awardReasonCode = null;
    /**
     * The array has a fixed size of four, and getTerminationReasonCodes hands out this same array
     * rather than a copy.
     */
    private String[] terminationReasonCodes = new String[4];
    
    public VAPensionMetaDataFromZE2(ZE2 ze2) {
    	this.ze2 = ze2;
        // A null segment skips parsing, leaving every field at its initial value.
        if (ze2!=null) {
        	parseZe2();
        }
    }        
    
	/**
	 * Both fields are set only when the reason code is present; for example, a reason code of
	 * "01~02" becomes "01". Because the effective date is taken under that same check, a pension
	 * date without a reason code is ignored.
	 */
	private void parseZe2() {
    	if(ze2.getPensionAwardReasonCode()!=null){
    		// only the first "~"-separated repetition is used
		    awardReasonCode= ze2.getPensionAwardReasonCode().split("\\~")[0];
		    effectiveDate= ze2.getPensionDate().split("\\~")[0];
    	}
	}
	
	//------------------------------------------------------------------------
	// Metadata
	//------------------------------------------------------------------------
    public MonetaryBenefitAward getEntity() {
        return entity;
    }

    public void setEntity(MonetaryBenefitAward entity) {
        this.entity = entity;
    }

	//------------------------------------------------------------------------
	// VAPensionMetaData
	//------------------------------------------------------------------------
    public String getAwardReasonCode() {
    	return awardReasonCode;
    }

    public String getEffectiveDate() {
    	return effectiveDate;
    }

    public String getTerminationDate() {
    	return terminationDate;
    }

    public String[] getTerminationReasonCodes() {
		// Callers receive the internal array, so writes to it change what later callers see.
		return terminationReasonCodes;
	}
}
