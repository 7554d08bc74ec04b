package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.infra.ImpreciseDate;

import java.util.Date;
import java.util.List;

/**
 * This interface provides support for calculating the derived fields needed for combatEpisode creation.
 */
public interface CombatEpisodeBuilderStrategy {
	
	/**
	 * Values derived for a combat episode; their inputs reach an implementation only through the
	 * setters declared below.
	 */
	public String determineConflictLocationCode();
	
	public ImpreciseDate determineStartDate();
	
	public ImpreciseDate determineEndDate();

	public void setCombatPayEnd(Date combatPayEnd);
	
	public void setCombatPayStart(Date combatPayStart);
	
	public void setDeployments(List deployments);

	
}
