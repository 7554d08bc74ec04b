/*
 * Adapts one BIRLS period of service to the military service episode metadata contract. Each
 * getter returns null when no period was given. The start date comes from the entered-on-duty date
 * and the end date from the released-active-duty date, both through getStandardDate. The component
 * is derived from the branch instead of being read.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.PeriodOfService;

public class MilitaryServiceEpisodeMetaDataFromBIRLS extends AbstractMetaData implements MilitaryServiceEpisodeMetaData {

	private MilitaryServiceEpisode militaryServiceEpisode = null;
	/**
	 * The source record; it may be null, and every getter checks for that.
	 */
	private PeriodOfService periodOfService = null;
	
	public MilitaryServiceEpisodeMetaDataFromBIRLS(PeriodOfService periodOfService) {
		this.periodOfService = periodOfService;
	}
	

	public String getDischargeType() {
		return (periodOfService != null ? periodOfService.getCharacterOfService() : null);
	}

	
	public String getEndDate() {
		return (periodOfService != null ? getStandardDate(periodOfService.getReleasedActiveDutyDate()) : null);
	}

	public MilitaryServiceEpisode getEntity() {
		return militaryServiceEpisode;
	}

	
	public String getServiceBranch() {
		return (periodOfService != null ? periodOfService.getBranchOfService() : null);
	}

	
	public String getServiceComponent() {
		// The null check comes first so the branch lookup below never runs without a period.
		if(periodOfService == null) return null;
		String bos = this.getServiceBranch();

		// Only the exact codes "ANG" and "ARNG" map to component "G"; any other branch, such as
		// "ARMY", or a lowercase "ang", gives null.
		if("ANG".equals(bos) || "ARNG".equals(bos)) {
			return "G";
		}
		return null;
	}

	
	public String getServiceNumber() {
		// Always null; BIRLS data supplies no service number here.
		return null;
	}

	
	public String getStartDate() {
		return (periodOfService != null ? getStandardDate(periodOfService.getEnteredOnDutyDate()) : null);
	}

	
	public void setEntity(MilitaryServiceEpisode entity) {
		this.militaryServiceEpisode = entity;
	}

}
