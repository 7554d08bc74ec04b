/*
 * One site's report of a person's military service: the reporting facility, period of service,
 * proof value, and two collections of conflict experiences and service episodes. Both collections
 * are created lazily on first access and exposed only as read-only live views. Conflict
 * experiences can be added singly and cleared all at once, while episodes can be added and removed
 * one at a time but never cleared in bulk. buildToString prints the three scalar fields and leaves
 * out both collections.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.FilipinoVeteranProof;
import gov.va.med.esr.common.model.lookup.ServicePeriod;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Military service as reported by one site: the period of service, conflict experiences and service
 * episodes.
 */
public class MilitaryServiceSiteRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2565935964911229738L;

	private VAFacility site;
	private ServicePeriod servicePeriod;
	private FilipinoVeteranProof filipinoVeteranProof;
	/**
	 * Raw Sets; element types are guarded only by the add method parameter types.
	 */
	private Set internalConflictExperiences;
	private Set internalMilitaryServiceEpisodes;

	public VAFacility getSite() {
		return this.site;
	}

	public void setSite(VAFacility site) {
		this.site = site;
	}

	public ServicePeriod getServicePeriod() {
		return this.servicePeriod;
	}

	public void setServicePeriod(ServicePeriod servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public FilipinoVeteranProof getFilipinoVeteranProof() {
		return this.filipinoVeteranProof;
	}

	public void setFilipinoVeteranProof(FilipinoVeteranProof filipinoVeteranProof) {
		this.filipinoVeteranProof = filipinoVeteranProof;
	}

	/**
	 * Lazy creation means a null field acts as an empty set for every caller.
	 */
	private Set getInternalConflictExperiences() {
		if (this.internalConflictExperiences == null)
			this.internalConflictExperiences = new HashSet();
		return this.internalConflictExperiences;
	}

	/**
	 * Read-only wrapper over the live set; modifying it throws UnsupportedOperationException, so
	 * changes must go through the add and remove methods.
	 */
	public Set getConflictExperiences() {
		return Collections.unmodifiableSet(getInternalConflictExperiences());
	}

	public void addConflictExperience(ConflictExperience conflictExperience) {
		// Null is rejected with IllegalArgumentException; an equal element already present is not
		// added again.
		Validate.notNull(conflictExperience, "Null conflictExperience specified.");
		getInternalConflictExperiences().add(conflictExperience);
	}

	public void removeAllConflictExperiences() {
		getInternalConflictExperiences().clear();
	}

	/**
	 * Same lazy creation as the conflict experiences set.
	 */
	private Set getInternalMilitaryServiceEpisodes() {
		if (this.internalMilitaryServiceEpisodes == null)
			this.internalMilitaryServiceEpisodes = new HashSet();
		return this.internalMilitaryServiceEpisodes;
	}

	public Set getMilitaryServiceEpisodes() {
		return Collections.unmodifiableSet(getInternalMilitaryServiceEpisodes());
	}

	/**
	 * Rejects null; a duplicate by equals and hashCode leaves the set unchanged.
	 */
	public void addMilitaryServiceEpisode(MilitaryServiceEpisode militaryServiceEpisode) {
		Validate.notNull(militaryServiceEpisode, "Null militaryServiceEpisode specified.");
		getInternalMilitaryServiceEpisodes().add(militaryServiceEpisode);
	}

	/**
	 * Null is rejected before the lookup; removing an episode not in the set is a no-op. The match
	 * relies on the episode's equals and hashCode, so changing those values while it sits in the
	 * set can stop it from being found.
	 */
	public void removeMilitaryServiceEpisode(MilitaryServiceEpisode militaryServiceEpisode) {
		Validate.notNull(militaryServiceEpisode, "Null militaryServiceEpisode specified.");
		getInternalMilitaryServiceEpisodes().remove(militaryServiceEpisode);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("site", this.site);
		builder.append("servicePeriod", this.servicePeriod);
		builder.append("filipinoVeteranProof", this.filipinoVeteranProof);
	}
}
