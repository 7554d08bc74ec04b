/*
 * Declares Purple Heart rule operations over person records. The two managePurpleHeart overloads
 * take an on-file and an incoming person, one adding a Clock.Type. The three processPurpleHeart
 * overloads add VerificationInfo and then, in turn, a sending facility and a route name. Each
 * returns a Person and may throw ServiceException.
 */
package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

public interface PurpleHeartRuleService extends Serializable {
	
	public Person managePurpleHeart(Person onFile, Person person) throws ServiceException;
	
	public Person managePurpleHeart(Person onFile, Person person, Clock.Type clock) throws ServiceException;
	
	public Person processPurpleHeart(Person onFile, Person person, VerificationInfo verificationInfo) throws ServiceException;

	public Person processPurpleHeart(Person person, Person pristine, VerificationInfo verificationInfo, VAFacility sendingFacility) throws ServiceException;

	public Person processPurpleHeart(Person person, Person pristine, VerificationInfo verificationInfo, VAFacility sender,  String routeName)
			throws ServiceException;
	

}
