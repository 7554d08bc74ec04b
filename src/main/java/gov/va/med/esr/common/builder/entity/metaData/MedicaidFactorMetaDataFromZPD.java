/*
 * Exposes Medicaid answers from a ZPD segment as MedicaidFactorMetaData; each getter reads one ZPD
 * field on demand and returns null when no segment was given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.MedicaidFactorMetaData;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.fw.hl7.segment.ZPD;

public class MedicaidFactorMetaDataFromZPD extends AbstractMetaData implements MedicaidFactorMetaData
{
    private MedicaidFactor entity;
    private ZPD zpd;

    public MedicaidFactorMetaDataFromZPD(ZPD zpd) {
        this.zpd = zpd;
    }

    public MedicaidFactor getEntity() {
        return entity;
    }

    public void setEntity(MedicaidFactor entity) {
        this.entity = entity;
    }

    public String getEligibleForMedicaid() {
        return (zpd == null ? null : zpd.getEligibleForMedicaid());
    }

    /**
     * The last-update date is taken from the ZPD field for the date Medicaid was last asked.
     */
    public String getLastUpdateDate() {
        return (zpd == null ? null : zpd.getMedicaidLastAskedDate());
    }
}
