/*
 * Combines up to two IN1 segments, one for Medicare Part A and one for Part B, into
 * MedicareMetaData. The superclass receives planA, or planB when planA is null, so the shared
 * policy fields come from whichever plan exists.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.MedicareMetaData;
import gov.va.med.esr.common.model.insurance.Medicare;
import gov.va.med.fw.hl7.segment.IN1;

public class MedicareMetaDataFromIN1 extends InsurancePolicyMetaDataFromIN1 implements MedicareMetaData
{
    private Medicare entity;
    private IN1 planA;
    private IN1 planB;
    private boolean isEnrolledInPartA;

    public MedicareMetaDataFromIN1(IN1 planA, IN1 planB, boolean isEnrolledInPartA, String site) {
        super((planA == null ? planB : planA), site);
        this.isEnrolledInPartA = isEnrolledInPartA;
        this.planA = planA;
        this.planB = planB;
    }

    public MedicareMetaDataFromIN1(IN1 planA, IN1 planB) {
        // This constructor leaves isEnrolledInPartA false, so getEnrolledInPartA returns "0" even
        // when planA is present.
        super((planA == null ? planB : planA), null);

        this.planA = planA;
        this.planB = planB;
    }

    public Medicare getEntity() {
        return entity;
    }

    public void setEntity(Medicare entity) {
        this.entity = entity;
    }

    public String getEnrolledInPartA() {
    	return !isEnrolledInPartA ? "0" : "1";
    }

    public String getEnrolledInPartB() {
        // Part B enrollment is inferred from whether a planB segment exists, unlike Part A, which
        // comes from the constructor flag.
        return (planB == null ? "0" : "1");
    }

    public String getMedicareClaimNumber() {
        // Prefers planA's policy number; with planA null and planB present, planB's number is
        // returned; with both null, null.
        return (planA == null ? (planB == null ? null : planB.getPolicyNumber()) : planA.getPolicyNumber());
    }

    public String getPartAEffectiveDate() {
        return (planA == null ? null : planA.getPlanEffectiveDate());
    }

    public String getPartBEffectiveDate() {
        return (planB == null ? null : planB.getPlanEffectiveDate());
    }
}
