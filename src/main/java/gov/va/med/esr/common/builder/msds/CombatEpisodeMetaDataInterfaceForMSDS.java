/*
 * Adds the combat pay type to the general combat-episode metadata contract.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.CombatEpisodeMetaData;

public interface CombatEpisodeMetaDataInterfaceForMSDS extends CombatEpisodeMetaData {
	
	public String getCombatPayType();

}
