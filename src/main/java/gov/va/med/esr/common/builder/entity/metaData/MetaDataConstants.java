/*
 * Groups the military history type codes that MilitaryServiceSiteRecordMetaDataFromZMH compares
 * against each ZMH segment; interface fields are implicitly public, static and final.
 */
package gov.va.med.esr.common.builder.entity.metaData;

/**
 * MetaDataConstants defines MetaData constants
 *
 */
public interface MetaDataConstants
{
    static final String CONFLICT_EXPERIENCE_YUGO = "YUGO";
    static final String CONFLICT_EXPERIENCE_SOMA = "SOMA";
    static final String CONFLICT_EXPERIENCE_GULF = "GULF";
    static final String CONFLICT_EXPERIENCE_PANA = "PANA";
    static final String GREN_CONFLICT_EXPERIENCE = "GREN";
    static final String CONFLICT_EXPERIENCE_LEBA = "LEBA";
    static final String CONFLICT_EXPERIENCE_VIET = "VIET";
    /**
     * COMB is checked before the other codes, and its segments join the conflict experience list.
     */
    static final String COMBAT_EXPERIENCE = "COMB";
    /**
     * These four codes mark a ZMH segment as a service episode.
     */
    static final String MILITARY_EPISODE_MSD = "MSD";
    static final String MILITARY_EPISODE_SNNL = "SNNL";
    static final String MILITARY_EPISODE_SNL = "SNL";
    static final String MILITARY_EPISODE_SL = "SL";
    static final String OEF_OIF_EPISODE = "OEIF";
}
