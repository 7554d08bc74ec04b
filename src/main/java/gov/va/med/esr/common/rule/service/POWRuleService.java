/*
 * Declares the POW rule operations, each taking the on-file person and an incoming person, with
 * one overload that also takes the sending facility; all three may throw ServiceException.
 */
package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

public interface POWRuleService extends Serializable  {
	
	public void processPOW(final Person onFilePerson, Person incomingPerson) 
		throws ServiceException;
	
	public void processPOW(final Person onFilePerson, Person incomingPerson,
			VAFacility sendingFacility) throws ServiceException;
	
	public void managePOW(Person onFilePerson, Person incomingPerson) throws ServiceException;
	
}
