/*
 * Presents one military pay record as combat-service metadata. Each pay-derived getter returns
 * null when no pay was given. Dates go through getStandardDate, and the location goes through a
 * check that turns the literal text "null" into a real null. The source is always the VADIR code.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.lookup.CombatServiceSource;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryPay;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.ServicePeriod;

public class CombatServiceMetaDataFromMSDS extends AbstractMetaData implements CombatServiceMetaData {

	//MILITARY PAY combat service
	private MilitaryPay pay = null;
	private CombatService combatService = null;
	
	/**
	 * A null milPay is accepted here and only makes the pay-derived getters return null.
	 */
	public CombatServiceMetaDataFromMSDS(ServicePeriod period, MilitaryPay milPay) {
		super();
		processMSDSwrapper(period, milPay);
	}
	
	public String getCombatPayType() {
		return (pay != null ? pay.getPayType() : null);
	}

	public String getCombatServiceLocation() {
		// verifyNullString reads pay with no guard of its own, so this check is what keeps it from
		// failing on a missing pay record.
		return (pay != null ? verifyNullString()  : null);
	}


	/**
	 * Fixed VADIR source code; it does not depend on the pay record.
	 */
	public String getCombatServiceSource() {
		return CombatServiceSource.CODE_VADIR.getCode();
	}

	public CombatService getEntity() {
		return this.combatService;
	}

	public String getPayEndDate() {
		return (pay != null ? getStandardDate(pay.getEndDate()) : null);
	}

	public String getPayStartDate() {
		return (pay != null ? getStandardDate(pay.getStartDate()) : null);
	}

	public void setEntity(CombatService entity) {
		this.combatService = entity;
	}

	
	//Keeps the military pay coming from MSDS; the service period is not used.
	private void processMSDSwrapper(ServicePeriod period, MilitaryPay pay) {
				this.pay = pay;			
	}

	private String verifyNullString() {
		//A location sent as the string "null" is treated as no location.
		
		String loc = null;

		// Because the match ignores case, "null" and "NULL" both become null, while "" or any real
		// place name is returned unchanged.
		if(pay.getCombatServiceLocation() != null && pay.getCombatServiceLocation().equalsIgnoreCase("null")) {
			loc = null;
		}
		else loc = pay.getCombatServiceLocation();
		
		return loc;
			
	}

}
