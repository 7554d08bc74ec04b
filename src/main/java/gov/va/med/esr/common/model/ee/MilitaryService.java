/*
 * Aggregates a person's military service: three scalar facts plus four collections of site
 * records, activations, combat services and combat episodes. Each collection follows the same
 * pattern: a private getter creates the HashSet on first use, the public getter wraps it
 * read-only, an add method rejects null, and a removeAll method clears it. All changes to the
 * collections must therefore go through the add and removeAll methods. buildToString prints only
 * the three scalar fields, never the collections.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Military service of a person: the site records reported by each facility and the activations,
 * combat services and combat episodes from the military data services.
 */
public class MilitaryService extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2044546479594144722L;

	private Date combatVeteranEligibilityEndDate;
	private Boolean disabilityRetirementIndicator;
	private Boolean dischargeDueToDisability;
	/**
	 * Raw Sets; element types are enforced only by the parameter types of the add methods, not by
	 * the collections themselves.
	 */
	private Set internalMilitaryServiceSiteRecords;
	private Set internalActivations;
	private Set internalCombatServices;
	private Set internalCombatEpisodes;

	public Date getCombatVeteranEligibilityEndDate() {
		return this.combatVeteranEligibilityEndDate;
	}

	public void setCombatVeteranEligibilityEndDate(Date combatVeteranEligibilityEndDate) {
		this.combatVeteranEligibilityEndDate = combatVeteranEligibilityEndDate;
	}

	public Boolean getDisabilityRetirementIndicator() {
		return this.disabilityRetirementIndicator;
	}

	public void setDisabilityRetirementIndicator(Boolean disabilityRetirementIndicator) {
		this.disabilityRetirementIndicator = disabilityRetirementIndicator;
	}

	public Boolean getDischargeDueToDisability() {
		return this.dischargeDueToDisability;
	}

	public void setDischargeDueToDisability(Boolean dischargeDueToDisability) {
		this.dischargeDueToDisability = dischargeDueToDisability;
	}

	/**
	 * Creates the set lazily, so a new or freshly loaded instance whose field is still null
	 * behaves as an empty set instead of throwing NullPointerException.
	 */
	private Set getInternalMilitaryServiceSiteRecords() {
		if (this.internalMilitaryServiceSiteRecords == null)
			this.internalMilitaryServiceSiteRecords = new HashSet();
		return this.internalMilitaryServiceSiteRecords;
	}

	/**
	 * The view is live: later adds or clears show through it, but calling add or remove on it
	 * throws UnsupportedOperationException.
	 */
	public Set getMilitaryServiceSiteRecords() {
		return Collections.unmodifiableSet(getInternalMilitaryServiceSiteRecords());
	}

	public void addMilitaryServiceSiteRecord(MilitaryServiceSiteRecord militaryServiceSiteRecord) {
		// Validate.notNull throws IllegalArgumentException with this message on null. Adding an
		// element already present (by equals and hashCode) leaves the set unchanged.
		Validate.notNull(militaryServiceSiteRecord, "Null militaryServiceSiteRecord specified.");
		getInternalMilitaryServiceSiteRecords().add(militaryServiceSiteRecord);
	}

	/**
	 * Clearing an uncreated set first creates an empty one, so calling this on a new instance is
	 * harmless.
	 */
	public void removeAllMilitaryServiceSiteRecords() {
		getInternalMilitaryServiceSiteRecords().clear();
	}

	private Set getInternalActivations() {
		if (this.internalActivations == null)
			this.internalActivations = new HashSet();
		return this.internalActivations;
	}

	public Set getActivations() {
		return Collections.unmodifiableSet(getInternalActivations());
	}

	/**
	 * Same null check and duplicate behaviour as the site-record add.
	 */
	public void addActivation(Activation activation) {
		Validate.notNull(activation, "Null activation specified.");
		getInternalActivations().add(activation);
	}

	public void removeAllActivations() {
		getInternalActivations().clear();
	}

	private Set getInternalCombatServices() {
		if (this.internalCombatServices == null)
			this.internalCombatServices = new HashSet();
		return this.internalCombatServices;
	}

	public Set getCombatServices() {
		return Collections.unmodifiableSet(getInternalCombatServices());
	}

	/**
	 * Rejects null like the other adds; duplicates collapse in the HashSet.
	 */
	public void addCombatService(CombatService combatService) {
		Validate.notNull(combatService, "Null combatService specified.");
		getInternalCombatServices().add(combatService);
	}

	public void removeAllCombatServices() {
		getInternalCombatServices().clear();
	}

	private Set getInternalCombatEpisodes() {
		if (this.internalCombatEpisodes == null)
			this.internalCombatEpisodes = new HashSet();
		return this.internalCombatEpisodes;
	}

	public Set getCombatEpisodes() {
		return Collections.unmodifiableSet(getInternalCombatEpisodes());
	}

	/**
	 * Rejects null like the other adds; duplicates collapse in the HashSet.
	 */
	public void addCombatEpisode(CombatEpisode combatEpisode) {
		Validate.notNull(combatEpisode, "Null combatEpisode specified.");
		getInternalCombatEpisodes().add(combatEpisode);
	}

	public void removeAllCombatEpisodes() {
		getInternalCombatEpisodes().clear();
	}

	/**
	 * The four collections are left out, so the string form stays short and never walks the child
	 * records.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("combatVeteranEligibilityEndDate", this.combatVeteranEligibilityEndDate);
		builder.append("disabilityRetirementIndicator", this.disabilityRetirementIndicator);
		builder.append("dischargeDueToDisability", this.dischargeDueToDisability);
	}
}
