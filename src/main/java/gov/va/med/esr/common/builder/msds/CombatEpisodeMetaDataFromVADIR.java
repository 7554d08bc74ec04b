/*
 * Wraps one military pay record, together with a location and start and end dates worked out
 * elsewhere, as combat-episode metadata that an entity builder reads. Dates are given out as
 * standard-format strings, and facility and source are fixed codes. The entity slot starts null
 * and holds whatever the caller last passed to setEntity before the build.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.lookup.OEFOIFSource;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryPay;

public class CombatEpisodeMetaDataFromVADIR extends AbstractMetaData implements
		CombatEpisodeMetaDataInterfaceForMSDS {

	//MILITARY PAY combat episode
	private CombatEpisode combatEpisode = null;
	private MilitaryPay militaryPay = null;
	private String location = null;
	private ImpreciseDate startDate = null;
	private ImpreciseDate endDate = null;
	
	/**
	 * Stores the arguments as given, with no checks; either date may be null, which makes its
	 * getter return null.
	 */
	public  CombatEpisodeMetaDataFromVADIR(MilitaryPay milPay, String location,
				ImpreciseDate calculatedStartDate, ImpreciseDate calculatedEndDate) {
		this.militaryPay = milPay;
		this.location = location;
		this.startDate = calculatedStartDate;
		this.endDate =  calculatedEndDate;

	}
	
	public String getConflictLocation() {
		return this.location;
	}

	public String getEndDate() {
		//startDate and endDate are held as ImpreciseDates; they are returned in standard string form.
		return (this.endDate != null ? this.endDate.getStandardFormat() : null);
	}

	public CombatEpisode getEntity() {
		return this.combatEpisode;
	}

	/**
	 * Always the HEC facility code, whatever the pay record holds.
	 */
	public String getFacility() {
		return VAFacility.CODE_HEC.getCode();
	}

	public String getSource() {
		return OEFOIFSource.CODE_VETERAN_INFORMATION_SYSTEM.getCode();
	}

	public String getStartDate() {
		//startDate and endDate are held as ImpreciseDates; they are returned in standard string form.
		return (this.startDate != null ? this.startDate.getStandardFormat() : null) ;
	}

	/**
	 * Unlike the date getters this has no null guard, so it needs the constructor's milPay to be
	 * non-null.
	 */
	public String getCombatPayType() {
		return this.militaryPay.getPayType();
	}
	
	/**
	 * The military service builder calls this with null just before building, so the entity
	 * builder starts from an empty slot.
	 */
	public void setEntity(CombatEpisode entity) {
		this.combatEpisode = entity;
	}




}
