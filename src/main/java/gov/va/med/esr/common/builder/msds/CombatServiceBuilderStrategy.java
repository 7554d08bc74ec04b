package gov.va.med.esr.common.builder.msds;

import java.util.List;

/**
 * This interface provides support for calculating the derived fields needed for combatService creation.
 */

public interface CombatServiceBuilderStrategy {
	
	/**
	 * Returns the military pays to keep for combat service creation.
	 */
	public List determineMilitaryPayToKeep(List miliaryPays);




}
