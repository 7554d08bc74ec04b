/*
 * Service contract for the letter log. Entries are read by key, barcode or person id, inserted or
 * updated, and searched with paging criteria. Undeliverable mail and mailing responses come in
 * either in bulk or one at a time, and automatic letter requests are raised for a person under a
 * clock type.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.UndeliverableMailInfo;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * The log of communications (letters) sent to persons, and the mail that came back.
 */
public interface CommsLogService {

	public CommsLogEntry getCommsLogEntry(EntityKey key) throws ServiceException;

	public CommsLogEntry updateCommunicationLog(CommsLogEntry log) throws ServiceException;

	public CommsLogEntry findByBarcode(String barcode) throws ServiceException;

	public void update(CommsLogEntry logEntry) throws ServiceException;

	public void insert(CommsLogEntry logEntry) throws ServiceException;

	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException;

	public void processUndeliverableMail(List commsLogEntries) throws ServiceException;

	/**
	 * The person id comes as a String here, while the single-entry lookup takes an EntityKey.
	 */
	public List findLogEntriesByPersonId(String personId) throws ServiceException;

	public UndeliverableMailInfo findUndeliverableMailByBarcode(String barcode) throws ServiceException;

	public void processAutomaticLetterRequests(Person person, Clock.Type clockType, String subject) throws ServiceException;

	/**
	 * Overloaded to take either a raw list of responses or a single log entry; the element type of
	 * the list is not fixed here.
	 */
	public void handleMailingResponses(List responses) throws ServiceException;

	public void handleMailingResponses(CommsLogEntry log) throws ServiceException;
}
