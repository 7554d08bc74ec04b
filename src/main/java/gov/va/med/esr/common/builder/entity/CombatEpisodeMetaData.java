/*
 * Pairs a combat episode to update with raw string values for its location, source, facility and
 * dates.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.CombatEpisode;

public interface CombatEpisodeMetaData {

    /**
     * returns an entity
     */
    CombatEpisode getEntity();
    
    void setEntity(CombatEpisode entity);

	String getConflictLocation();

	String getSource();

	String getFacility();

	String getStartDate();

	String getEndDate();

}
