/*
 * Holds a person's military service details as plain values for the external person view, each
 * field read and written only through its own getter and setter with no logic between them.
 * Nothing is computed or checked here: callers fill the object and later read it back, and any
 * field never set reads as null.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.CombatEpisodeCollection;
import gov.va.med.esr.service.external.person.collections.MilitaryServiceSiteRecordCollection;

import java.util.Date;

public class MilitaryServiceInfo extends ExternalComponent {

	private static final long serialVersionUID = -1113512369876709455L;
	/**
	 * Boolean wrappers let null stand apart from false, so readers must check for null before
	 * unboxing, or a NullPointerException follows.
	 */
	private Boolean disabilityRetirementIndicator = null;
	private Boolean dischargeDueToDisability = null;
	private Date combatVeteranEligibilityEndDate = null;
	/**
	 * Both collections are held by reference: the setter stores the object it is given and the
	 * getter returns that same object, so changes made through either are seen by everyone holding
	 * it.
	 */
	private CombatEpisodeCollection combatEpisodes = null;
	private MilitaryServiceSiteRecordCollection militaryServiceSiteRecords = null;
	/**
	 * Unlike its neighbours it has no initializer, but as an object field it still starts as null.
	 */
	private Boolean shadIndicator;
	private Boolean medalofHonorIndicator = null;
	private Boolean eligibleForClassIIDental = null;
	/**
	 * Nothing here ties this date to eligibleForClassIIDental; the two are set independently and
	 * may disagree.
	 */
	private Date classIIDentalApplicationDueBefore = null;

	public Date getCombatVeteranEligibilityEndDate() {
		return combatVeteranEligibilityEndDate;
	}

	public void setCombatVeteranEligibilityEndDate(Date combatVeteranEligibilityEndDate) {
		this.combatVeteranEligibilityEndDate = combatVeteranEligibilityEndDate;
	}
	
	public Boolean getDisabilityRetirementIndicator() {
		return disabilityRetirementIndicator;
	}

	public void setDisabilityRetirementIndicator(
			Boolean disabilityRetirementIndicator) {
		this.disabilityRetirementIndicator = disabilityRetirementIndicator;
	}

	public Boolean getDischargeDueToDisability() {
		return dischargeDueToDisability;
	}

	public void setDischargeDueToDisability(Boolean dischargeDueToDisability) {
		this.dischargeDueToDisability = dischargeDueToDisability;
	}

	public CombatEpisodeCollection getCombatEpisodes() {
		return combatEpisodes;
	}

	public void setCombatEpisodes(CombatEpisodeCollection combatEpisodes) {
		this.combatEpisodes = combatEpisodes;
	}

	public MilitaryServiceSiteRecordCollection getMilitaryServiceSiteRecords() {
		return militaryServiceSiteRecords;
	}

	public void setMilitaryServiceSiteRecords(
			MilitaryServiceSiteRecordCollection militaryServiceSiteRecords) {
		this.militaryServiceSiteRecords = militaryServiceSiteRecords;
	}

	public Boolean getShadIndicator() {
		return shadIndicator;
	}

	public void setShadIndicator(Boolean shadIndicator) {
		this.shadIndicator = shadIndicator;
	}

	public Date getClassIIDentalApplicationDueBefore() {
		return this.classIIDentalApplicationDueBefore;
	}

	public void setClassIIDentalApplicationDueBefore(
			Date classIIDentalApplicationDueBefore) {
		this.classIIDentalApplicationDueBefore = classIIDentalApplicationDueBefore;
	}

	public Boolean getEligibleForClassIIDental() {
		return this.eligibleForClassIIDental;
	}

	public void setEligibleForClassIIDental(Boolean eligibleForClassIIDental) {
		this.eligibleForClassIIDental = eligibleForClassIIDental;
	}

	public Boolean getMedalofHonorIndicator() {
		return this.medalofHonorIndicator;
	}

	public void setMedalofHonorIndicator(Boolean medalofHonorIndicator) {
		this.medalofHonorIndicator = medalofHonorIndicator;
	}
	
	
}
