/*
 * Builds MilitaryServiceMetaData from a ZEL eligibility segment. It hands the MSH, ZSP and ZPD
 * segments and the list of ZMH segments to a site-record metadata object, which classifies the ZMH
 * segments itself. The ZEL getters read fields on demand and return null when there is no ZEL.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.entity.MilitaryServiceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceSiteRecordMetaData;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZEL;
import gov.va.med.fw.hl7.segment.ZPD;
import gov.va.med.fw.hl7.segment.ZSP;

import java.util.List;

public class MilitaryServiceMetaDataFromZEL extends AbstractMetaData implements MilitaryServiceMetaData
{
    private MilitaryService entity;
    private ZEL zel;
    private CE wasPrisonerOfWarIndicator;
    
    /**
     * Built eagerly in the constructor, so it is present even when zel is null, and its episode
     * and conflict arrays are fixed at construction.
     */
    private MilitaryServiceSiteRecordMetaData militaryServiceSiteRecord;

    /**
     * zmhs is a raw list; each element must be a ZMH, since the site record casts every entry.
     */
    public MilitaryServiceMetaDataFromZEL(MSH msh, ZEL zel, ZSP zsp, ZPD zpd, List zmhs) {
        this.zel = zel;
        
        this.militaryServiceSiteRecord = new MilitaryServiceSiteRecordMetaDataFromZMH(msh, zsp, zpd, zmhs);
    }

    public MilitaryServiceSiteRecordMetaData getMilitaryServiceSiteRecord() {
        return militaryServiceSiteRecord;
    }

    public MilitaryService getEntity() {
        return entity;
    }

    public void setEntity(MilitaryService entity) {
        this.entity = entity;
    }    

	public String getCombatVeteranEligibilityEndDate() {
		return (zel == null ? null : zel.getCombatVeteranEligibilityEndDate());
	}

    public String getDisabilityRetirementStatus()
    {
        return (zel == null ? null : zel.getDisabilityRetirementFromMilitary());
    }

    public String getDischargeDueToDisability()
    {
    	return (zel == null ? null : zel.getDischargeDueToDisability());
    }

    public String getWasPrisonerOfWar()
    {
        return (wasPrisonerOfWarIndicator == null ? null : super.getValue(wasPrisonerOfWarIndicator.getID()));
    }
}
