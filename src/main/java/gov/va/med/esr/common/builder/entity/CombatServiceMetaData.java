/*
 * Pairs a combat service to update with raw string values for its location, source, pay type and
 * pay dates.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.CombatService;

public interface CombatServiceMetaData
{
	CombatService getEntity();
	
	void setEntity(CombatService entity);

	String getCombatServiceLocation();

	String getPayEndDate();

	String getPayStartDate();

	String getCombatServiceSource();

	String getCombatPayType();
}
