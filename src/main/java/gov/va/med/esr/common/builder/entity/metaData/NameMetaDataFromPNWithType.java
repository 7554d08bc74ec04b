/*
 * Extends NameMetaDataFromPN with a fixed name type code chosen by the caller, such as "L" from
 * the IN1 subscriber.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.PN;

public class NameMetaDataFromPNWithType extends NameMetaDataFromPN
{
    private String type;

    public NameMetaDataFromPNWithType(PN pn, String type) {
        super(pn);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
