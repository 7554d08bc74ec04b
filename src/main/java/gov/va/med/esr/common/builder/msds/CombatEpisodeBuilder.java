/*
 * Builds or updates a combat episode from MSDS meta data. Each lookup field goes through its own
 * injected builder, and each date goes through the inherited plain build, using the field's
 * current value and the incoming one. The episode is kept only if it ends up with a conflict
 * location.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.EntityBuilder;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.esr.common.model.lookup.OEFOIFSource;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builder for the CombatEpisode class from the MSDS combat episode meta data.
 */
public class CombatEpisodeBuilder extends EntityBuilder {
	private static final long serialVersionUID = -2948410707406358064L;

	/**
	 * These are set through the setters before build runs. Each one is passed to the inherited
	 * build for one lookup field, and the result is cast to that field's type.
	 */
	private Builder conflictLocationBuilder;
	private Builder combatPayTypeBuilder;
	private Builder sourceBuilder;

	public Builder getConflictLocationBuilder() {
		return conflictLocationBuilder;
	}
	public void setConflictLocationBuilder(Builder conflictLocationBuilder) {
		this.conflictLocationBuilder = conflictLocationBuilder;
	}
	public Builder getCombatPayTypeBuilder() {
		return combatPayTypeBuilder;
	}
	public void setCombatPayTypeBuilder(Builder combatPayTypeBuilder) {
		this.combatPayTypeBuilder = combatPayTypeBuilder;
	}
	public Builder getSourceBuilder() {
		return sourceBuilder;
	}
	public void setSourceBuilder(Builder sourceBuilder) {
		this.sourceBuilder = sourceBuilder;
	}

	/**
	 * Returns null when no conflict location results.
	 */
	public CombatEpisode build(CombatEpisodeMetaDataInterfaceForMSDS metaData) throws BuilderException {
		CombatEpisode input = metaData.getEntity();
		// The meta data's own entity is updated when present. A new episode is made only when none
		// was attached.
		CombatEpisode output = input == null ? new CombatEpisode() : input;
		// The current value goes in alongside the incoming one, so the result for an existing
		// episode depends on both.
		output.setConflictLocation((ConflictLocation) super.build(conflictLocationBuilder, output.getConflictLocation(), metaData.getConflictLocation()));
		output.setCombatPayType((CombatPayType) super.build(combatPayTypeBuilder, output.getCombatPayType(), metaData.getCombatPayType()));
		output.setOEFOIFSource((OEFOIFSource) super.build(sourceBuilder, output.getOEFOIFSource(), metaData.getSource()));
		output.setStartDate(super.build(output.getStartDate(), metaData.getStartDate()));
		output.setEndDate(super.build(output.getEndDate(), metaData.getEndDate()));
		// The fields are already set on the episode before this check. An attached entity is
		// therefore changed in place even when null is returned.
		return output.getConflictLocation() != null ? output : null;
	}
}
