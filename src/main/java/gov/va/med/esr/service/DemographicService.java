package gov.va.med.esr.service;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * A person's demographic data: addresses, death records.
 */
public interface DemographicService {

	/**
	 * Applies the death record of the incoming person (reported by the identity index) to the
	 * person on file.
	 * @return the updated person
	 */
	public Person processDeathRecordFromIdm(Person incoming) throws ServiceException;

	/**
	 * @return the address the letter of the log entry should go to now, or null when no better
	 *         address is known
	 */
	public Address getUndeliverableMailUpdatedLetterAddress(CommsLogEntry logEntry) throws ServiceException;
}
