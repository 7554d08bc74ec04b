/*
 * Adapts one VADIR service period to the military service episode metadata contract. Each getter
 * reads straight from the period and returns null when no period was given. Dates go through
 * getStandardDate. Unlike the BIRLS version, the component comes straight from the personnel
 * category.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.ServicePeriod;

public class MilitaryServiceEpisodeMetaDataFromVADIR extends AbstractMetaData implements MilitaryServiceEpisodeMetaData {

	private MilitaryServiceEpisode militaryServiceEpisode = null;
	/**
	 * The source record; it may be null, and every getter checks for that.
	 */
	private ServicePeriod servicePeriod = null;
	
	public MilitaryServiceEpisodeMetaDataFromVADIR(ServicePeriod servicePeriod) {
		this.servicePeriod = servicePeriod;
	}
	

	public String getDischargeType() {
		return (servicePeriod != null ? servicePeriod.getCharacterOfService() : null);
	}

	
	public String getEndDate() {
		return (servicePeriod != null ? getStandardDate(servicePeriod.getEndDate()) : null);
	}

	public MilitaryServiceEpisode getEntity() {
		return militaryServiceEpisode;
	}

	
	public String getServiceBranch() {
		return (servicePeriod != null ? servicePeriod.getBranchOfService() : null);
	}

	
	public String getServiceComponent() {
		// The personnel category is passed through unchanged, with no mapping from branch codes.
		return (servicePeriod != null ? servicePeriod.getPersonnelCategory() : null);
	}

	
	public String getServiceNumber() {
		// Always null, whatever the service period holds.
		return null;
	}

	
	public String getStartDate() {
		// Uses the period's own start date, where the BIRLS version uses the entered-on-duty date.
		return (servicePeriod != null ? getStandardDate(servicePeriod.getStartDate()) : null);
	}

	
	public void setEntity(MilitaryServiceEpisode entity) {
		this.militaryServiceEpisode = entity;
	}

}
