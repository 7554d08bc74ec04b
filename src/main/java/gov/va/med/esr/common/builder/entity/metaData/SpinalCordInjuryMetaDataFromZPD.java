/*
 * Exposes the spinal cord injury value of an HL7 ZPD segment as SpinalCordInjuryMetaData. It also
 * holds an entity slot that callers fill through setEntity.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SpinalCordInjuryMetaData;
import gov.va.med.esr.common.model.ee.SpinalCordInjury;
import gov.va.med.fw.hl7.segment.ZPD;

public class SpinalCordInjuryMetaDataFromZPD extends AbstractMetaData implements SpinalCordInjuryMetaData {
    private SpinalCordInjury entity;
	private ZPD zpd;
    
    public SpinalCordInjuryMetaDataFromZPD(ZPD zpd) {
    	this.zpd = zpd;
    }

	//------------------------------------------------------------------------
	// Metadata
	//------------------------------------------------------------------------
    public SpinalCordInjury getEntity() {
        return entity;
    }

    public void setEntity(SpinalCordInjury entity) {
        this.entity = entity;
    }

	//------------------------------------------------------------------------
	// SpinalCordInjuryMetaData
	//------------------------------------------------------------------------
    public String getType() {
    	// A null segment gives null; otherwise the raw ZPD field is returned unchanged.
    	return (zpd == null) ? null : zpd.getSpinalCordInjury();
    }
    
    /**
     * No determination facility is read from the ZPD, so this is always null.
     */
    public String getDeterminationFacility() {
        return null;
    }
}
