package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * Reads and stores persons: the record on file joined with its identity traits from the identity
 * index.
 */
public interface PersonService {

	/**
	 * @param key a person id key or a VPID key
	 * @return the person on file with its identity traits, or null when none has the key
	 */
	public Person getPerson(PersonEntityKey key) throws ServiceException;

	/**
	 * As getPerson(key), with the given traits in place of the index's (for a person just added).
	 */
	public Person getPerson(PersonEntityKey key, PersonIdentityTraits traits) throws ServiceException;

	/**
	 * @return the one person on file whose identity traits match the given ones, or null
	 */
	public Person find(PersonIdentityTraits traits) throws ServiceException;

	public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personId) throws ServiceException;

	public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Stores the person and its identity traits.
	 * @return the stored person
	 */
	public Person save(Person person) throws ServiceException;

	/**
	 * Stores the PersonChangeLogEntry objects.
	 */
	public void logChanges(Set changeLogs) throws ServiceException;
}
