/*
 * Adapts a parsed PN name to NameMetaData: each getter reads one PN component through the
 * inherited getValue and returns null when no PN was given. The type is always null here;
 * NameMetaDataFromPNWithType overrides it.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.PN;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.model.person.Name;

public class NameMetaDataFromPN extends AbstractMetaData implements NameMetaData 
{
    private Name entity;
    private PN pn;

    /**
     * A null pn is accepted and makes every name getter return null; NameMetaDataFromST passes
     * null when its string is missing.
     */
    public NameMetaDataFromPN(PN pn) {
        this.pn = pn;
    }

    public Name getEntity() {
        return entity;
    }

    public void setEntity(Name entity) {
        this.entity = entity;
    }

    public String getDegree() {
        return (pn == null ? null : super.getValue(pn.getDegree()));
    }

    public String getFamilyName() {
        return (pn == null ? null : super.getValue(pn.getFamilyName()));
    }

    public String getGivenName() {
        return (pn == null ? null : super.getValue(pn.getGivenName()));
    }

    public String getMiddleName() {
        return (pn == null ? null : super.getValue(pn.getMiddleName()));
    }

    public String getPrefix() {
        return (pn == null ? null : super.getValue(pn.getPrefix()));
    }

    public String getSuffix() {
        return (pn == null ? null : super.getValue(pn.getSuffix()));
    }

    public String getType() {
        // NameMetaDataFromST delegates its name parts here but answers getType itself.
        return null;
    }
}
