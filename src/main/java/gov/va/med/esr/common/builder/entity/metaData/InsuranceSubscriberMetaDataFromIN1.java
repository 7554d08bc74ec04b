/*
 * Adapts one IN1 insurance segment to InsuranceSubscriberMetaData. The subscriber's name and
 * relationship to the patient are read from the segment. The model entity is held separately and
 * stays null until setEntity is called. A null segment makes every derived value null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.PN;
import gov.va.med.esr.common.builder.entity.InsuranceSubscriberMetaData;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;
import gov.va.med.fw.hl7.segment.IN1;

public class InsuranceSubscriberMetaDataFromIN1 extends AbstractMetaData implements InsuranceSubscriberMetaData
{
    private InsuranceSubscriber entity;
    private IN1 in1;
    private NameMetaData name;

    public InsuranceSubscriberMetaDataFromIN1(IN1 in1) {
        this.in1 = in1;
        // The name is built once, here: the insured-name field is split with the segment's own
        // component delimiter and tagged with type code "L".
        this.name = (in1 == null ? null : new NameMetaDataFromPNWithType(PN.create(in1.getInsuredName(), in1.getComponentDelimiter()), "L"));
    }

    public InsuranceSubscriber getEntity() {
        return entity;
    }

    public void setEntity(InsuranceSubscriber entity) {
        this.entity = entity;
    }

    public NameMetaData getName() {
        return this.name;
    }

    public String getRelationship() {
        return (in1 == null ? null : in1.getInsuredRelationToPatient());
    }
}
