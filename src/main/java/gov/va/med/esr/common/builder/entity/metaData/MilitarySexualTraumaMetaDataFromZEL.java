/*
 * Presents military sexual trauma details from a ZEL segment as MilitarySexualTraumaMetaData,
 * reading each field on demand and returning null when no ZEL was supplied.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.MilitarySexualTraumaMetaData;
import gov.va.med.esr.common.model.ee.MilitarySexualTrauma;
import gov.va.med.fw.hl7.segment.ZEL;

public class MilitarySexualTraumaMetaDataFromZEL extends AbstractMetaData implements MilitarySexualTraumaMetaData
{
    private MilitarySexualTrauma entity;
    private ZEL zel;

    public MilitarySexualTraumaMetaDataFromZEL(ZEL zel) {
        this.zel = zel;
    }

    public MilitarySexualTrauma getEntity() {
        return entity;
    }

    public void setEntity(MilitarySexualTrauma entity) {
        this.entity = entity;
    }

    public String getStatus() {
        return (zel == null ? null : zel.getMstStatus());
    }

    public String getStatusChangeDate() {
        return (zel == null ? null : zel.getMstStatusChangeDate());
    }

    public String getDeterminationDate() {
        // Reads the same ZEL status-change date as getStatusChangeDate, so the two getters always
        // return the same value.
        return (zel == null ? null : zel.getMstStatusChangeDate());
    }
    
    public String getDeterminationFacility() {
    	// The facility comes from the ZEL field for the site that determined the MST status.
    	return (zel == null ? null : zel.getMstStatusDeterminingSite());
    }
}
