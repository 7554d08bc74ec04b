/*
 * Declares registry rule operations: managing an incoming registry against its pristine copy,
 * processing one with a LoadRegistryResult supplied, and linking a registry pair to an incoming
 * and pristine person pair for a given RegistryType and active flag.
 */
package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.service.LoadRegistryResult;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

public interface RegistryRuleService extends Serializable {

	public Registry manageRegistry(Registry registry, Registry pristineRegistry) throws ServiceException;
	
	public Registry processRegistry(Registry incomingRegistry, Registry pristineRegistry, LoadRegistryResult result) throws ServiceException;
	
	public void linkPersonRegistry(Registry incomingRegistry, Registry pristineRegistry, Person incomingPerson, Person pristinePerson, RegistryType rType, boolean active) throws ServiceException;
	
}
