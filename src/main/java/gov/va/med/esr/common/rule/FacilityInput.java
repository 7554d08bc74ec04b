/*
 * Declares the facility reads the rules need: the sending site as a String and the sending
 * facility as a VAFacility.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.lookup.VAFacility;

public interface FacilityInput extends BaseInput {

	//GETTERS
	public String getSendingSite();
	public VAFacility getFacilitySendingMessage();

}
