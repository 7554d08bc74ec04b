/*
 * Maps a name from an IVM RelationInfo object onto NameMetaData, copying family, given and middle
 * names, prefix and suffix on demand; a null RelationInfo makes those getters return null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.service.external.person.RelationInfo;

public class NameMetaDataFromIVM extends AbstractMetaData implements NameMetaData 
{
    private Name entity;
    /**
     * Source of every name part; read on each call rather than cached.
     */
    private RelationInfo ivmRelationInfo;

    public NameMetaDataFromIVM(RelationInfo ivmRelationInfo) {
        this.ivmRelationInfo = ivmRelationInfo;
    }

    public Name getEntity() {
        return entity;
    }

    public void setEntity(Name entity) {
        this.entity = entity;
    }

    public String getDegree() {
        // RelationInfo supplies no degree here, so this is always null.
        return null;
    }

    public String getFamilyName() {
        return (ivmRelationInfo == null ? null : ivmRelationInfo.getFamilyName());
    }

    public String getGivenName() {
        return (ivmRelationInfo == null ? null : ivmRelationInfo.getGivenName());
    }

    public String getMiddleName() {
        return (ivmRelationInfo == null ? null : ivmRelationInfo.getMiddleName());
    }

    public String getPrefix() {
        return (ivmRelationInfo == null ? null : ivmRelationInfo.getPrefix());
    }

    public String getSuffix() {
        return (ivmRelationInfo == null ? null : ivmRelationInfo.getSuffix());
    }

    public String getType() {
        // No name type is set for IVM names; callers get null.
        return null;
    }
}
