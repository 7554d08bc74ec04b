/*
 * Holds a monetary benefit's indicator and type as plain strings supplied by the caller. Unlike
 * its siblings, it reads no segment, so whoever builds it must extract both values beforehand; the
 * getters return them unchanged.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.MonetaryBenefitMetaData;
import gov.va.med.esr.common.model.ee.MonetaryBenefit;

public class MonetaryBenefitMetaDataFromZELPosition extends AbstractMetaData implements MonetaryBenefitMetaData
{
    private MonetaryBenefit entity;
    private String indicator;
    private String type;

    public MonetaryBenefitMetaDataFromZELPosition(String indicator, String type) {
        this.indicator = indicator;
        this.type = type;
    }

    public MonetaryBenefit getEntity() {
        return entity;
    }

    public void setEntity(MonetaryBenefit entity) {
        this.entity = entity;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getType() {
        return type;
    }
}
