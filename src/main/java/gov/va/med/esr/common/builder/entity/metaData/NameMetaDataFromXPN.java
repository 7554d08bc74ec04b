/*
 * Adapts an extended XPN name to NameMetaData, reading each name part and the name type code
 * through the inherited getValue; a null XPN makes every getter return null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.XPN;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.model.person.Name;

public class NameMetaDataFromXPN extends AbstractMetaData implements NameMetaData 
{
    private Name entity;
    /**
     * Kept by reference; components are read on each call, not cached.
     */
    private XPN xpn;

    public NameMetaDataFromXPN(XPN xpn) {
        this.xpn = xpn;
    }

    public Name getEntity() {
        return entity;
    }

    public void setEntity(Name entity) {
        this.entity = entity;
    }

    public String getDegree() {
        return (xpn == null ? null : super.getValue(xpn.getDegree()));
    }

    public String getFamilyName() {
        return (xpn == null ? null : super.getValue(xpn.getFamilyName()));
    }

    public String getGivenName() {
        return (xpn == null ? null : super.getValue(xpn.getGivenName()));
    }

    public String getMiddleName() {
        return (xpn == null ? null : super.getValue(xpn.getMiddleName()));
    }

    public String getPrefix() {
        return (xpn == null ? null : super.getValue(xpn.getPrefix()));
    }

    public String getSuffix() {
        return (xpn == null ? null : super.getValue(xpn.getSuffix()));
    }

    public String getType() {
        // Unlike the PN-based adapters, the type comes from the XPN's own type code component.
        return (xpn == null ? null : super.getValue(xpn.getTypeCode()));
    }
}
