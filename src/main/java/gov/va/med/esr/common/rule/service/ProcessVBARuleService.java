/*
 * Declares two person rule operations: processing VBA data for an on-file person with a facility,
 * an accountable person and verification info, and verifying eligibility against a pristine copy.
 */
package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

public interface ProcessVBARuleService extends Serializable {

	public Person processVBAData(Person onFile, VAFacility facility, Person accountablePerson, VerificationInfo vi) throws ServiceException;
	
	public Person verifyEligibility(Person onFilePerson, Person pristinePerson, VerificationInfo verificationInfo) throws ServiceException;
}
