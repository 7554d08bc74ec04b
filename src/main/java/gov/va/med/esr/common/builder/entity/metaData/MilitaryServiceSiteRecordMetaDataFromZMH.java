/*
 * Gathers one site's military service record from an MSH header, ZSP and ZPD segments and a list
 * of ZMH history segments. The constructor sorts the ZMH segments once by their history type into
 * conflict experience and service episode metadata, storing them as arrays. The remaining getters
 * read the MSH, ZSP and ZPD fields on demand. Segments whose type matches no known code are
 * dropped.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.ConflictExperienceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceSiteRecordMetaData;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZMH;
import gov.va.med.fw.hl7.segment.ZPD;
import gov.va.med.fw.hl7.segment.ZSP;

import java.util.ArrayList;
import java.util.List;

public class MilitaryServiceSiteRecordMetaDataFromZMH implements MilitaryServiceSiteRecordMetaData 
{
    private MilitaryServiceSiteRecord entity;
    /**
     * Never null after construction; empty when no ZMH segments match.
     */
    private ConflictExperienceMetaData[] conflictExperiences;
    private MilitaryServiceEpisodeMetaData[] militaryServiceEpisodes;
    private MSH msh;
    private ZSP zsp;
    private ZPD zpd;
    
    public MilitaryServiceSiteRecordMetaDataFromZMH(MSH msh, ZSP zsp, ZPD zpd, List zmhs) 
    {
        this.msh = msh;
        this.zpd = zpd;
        this.zsp = zsp;

        processZMHs(zmhs, (zpd == null ? null : zpd.getFilipinoVeteranProof()));
    }

    public MilitaryServiceSiteRecord getEntity() {
        return entity;
    }

    public void setEntity(MilitaryServiceSiteRecord entity) {
        this.entity = entity;
    }

    public ConflictExperienceMetaData[] getConflictExperiences() {
        return conflictExperiences;
    }

    public MilitaryServiceEpisodeMetaData[] getMilitaryServiceEpisodes() {
        return militaryServiceEpisodes;
    }

    public String getServicePeriod() {
        return (zsp == null ? null : zsp.getServicePeriod());
    }

    public String getFilipinoVeteranProof() {
        return (zpd == null ? null : zpd.getFilipinoVeteranProof());
    }

    /**
     * The site is the sending facility from the MSH header.
     */
    public String getSite() {
        return (msh == null ? null : msh.getSendingFacility());
    }

    /**
     * Classification order matters: COMB is tested first, then the episode codes, then the
     * conflict codes, and each segment lands in at most one list. Example: types SL, VIET, COMB,
     * XYZ give one episode and two conflict experiences (VIET then COMB, in input order), while
     * XYZ is skipped.
     */
    private void processZMHs(List zmhs, String filipinoVeteranProof)
    {
        ConflictExperienceMetaData conflictExperience;
        // 7 is only the starting capacity; the list grows past it as needed.
        List conflictExperiences = new ArrayList(7);
        List militaryServiceEpisodes = new ArrayList(zmhs == null ? 0 : zmhs.size());
        for (int index = 0; index < (zmhs == null ? 0 : zmhs.size()); ++index) {
            // A non-ZMH element throws ClassCastException, and a null element fails on the next
            // call.
            ZMH zmh = (ZMH) zmhs.get(index);
            String type = zmh.getMilitaryHistoryType();
            if (isCombatExperience(type)) {
                conflictExperience = new ConflictExperienceMetaDataFromZMH(zmh);
                conflictExperiences.add(conflictExperience);
            } else if (isMilitaryServiceEpisode(type)) {
                militaryServiceEpisodes.add(new MilitaryServiceEpisodeMetaDataFromZMH(zmh));
            } else if (isConflictExperience(type)) {
                conflictExperience = new ConflictExperienceMetaDataFromZMH(zmh);
                conflictExperiences.add(conflictExperience);
            }
        }

        // Passing a zero-length array lets toArray allocate a result of the right runtime type and
        // size.
        this.conflictExperiences = (ConflictExperienceMetaData[]) conflictExperiences.toArray(new ConflictExperienceMetaData[0]);
        this.militaryServiceEpisodes = (MilitaryServiceEpisodeMetaData[]) militaryServiceEpisodes.toArray(new MilitaryServiceEpisodeMetaData[0]);
    }

    private boolean isCombatExperience(String type)
    {
        // The constant is the receiver of equals, so a null type simply fails to match here and in
        // the other checks.
        return MetaDataConstants.COMBAT_EXPERIENCE.equals(type);
    }

    private boolean isConflictExperience(String type)
    {
        return (MetaDataConstants.CONFLICT_EXPERIENCE_VIET.equals(type) ||
                MetaDataConstants.CONFLICT_EXPERIENCE_LEBA.equals(type) ||
                MetaDataConstants.GREN_CONFLICT_EXPERIENCE.equals(type) ||
                MetaDataConstants.CONFLICT_EXPERIENCE_PANA.equals(type) ||
                MetaDataConstants.CONFLICT_EXPERIENCE_GULF.equals(type) ||
                MetaDataConstants.CONFLICT_EXPERIENCE_SOMA.equals(type) ||
                MetaDataConstants.CONFLICT_EXPERIENCE_YUGO.equals(type) ||
                MetaDataConstants.OEF_OIF_EPISODE.equals(type));
    }

    private boolean isMilitaryServiceEpisode(String type)
    {
        return (MetaDataConstants.MILITARY_EPISODE_SL.equals(type) ||
                MetaDataConstants.MILITARY_EPISODE_SNL.equals(type) ||
                MetaDataConstants.MILITARY_EPISODE_SNNL.equals(type) ||
                MetaDataConstants.MILITARY_EPISODE_MSD.equals(type));
    }
}
