/*
 * Writes and removes letter requests through AacLetterRequestDAO. trigger turns a person trigger
 * event into a new request linked to a new log entry, and cancelLetterRequest deletes every
 * request found for a log entry's identifier. DAO failures are rethrown as ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.service.CommsLetterRequestService;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerableService;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Letter requests to the mailer, kept as AacLetterRequest rows; letter trigger events become such requests.
 */
public class CommsLetterRequestServiceImpl extends AbstractComponent implements CommsLetterRequestService, TriggerableService {

	private AacLetterRequestDAO aacLetterRequestDAO;

	/**
	 * The requests of the log entry not yet sent are deleted.
	 */
	public void cancelLetterRequest(CommsLogEntry logEntry) throws ServiceException {
		// A missing entry, or one without an identifier, has no requests to look up, so nothing is
		// done.
		if (logEntry == null || logEntry.getIdentifier() == null)
			return;
		try {
			// Every request found for the identifier is deleted in turn, whatever its state. A
			// DAOException stops the loop at that request and is rethrown.
			for (Iterator i = aacLetterRequestDAO.findAacLetterRequestsByLogId(logEntry.getIdentifier()).iterator(); i.hasNext();)
				aacLetterRequestDAO.deleteById((AacLetterRequest) i.next());
		} catch (DAOException e) {
			throw new ServiceException("Failed to cancel the letter request of " + logEntry.getIdentifier(), e);
		}
	}

	/**
	 * Records the letter request of a letter trigger event: a comms log entry for the event's person and a
	 * request for the form number the event carries as payload.
	 */
	public void trigger(TriggerEvent triggerEvent) throws ServiceException {
		// The cast requires a PersonTriggerEvent. The person id key must hold a BigDecimal and the
		// payload a String form number, or a ClassCastException follows.
		PersonTriggerEvent event = (PersonTriggerEvent) triggerEvent;
		CommsLogEntry logEntry = new CommsLogEntry();
		logEntry.setPersonId((BigDecimal) event.getPersonId().getKeyValue());
		AacLetterRequest request = new AacLetterRequest();
		request.setCommsLogEntry(logEntry);
		request.setCommsTemplateFormNumber((String) event.getPayload());
		try {
			// Only the request is inserted here; this code attaches the new log entry to it but
			// does not save the entry separately.
			aacLetterRequestDAO.insert(request);
		} catch (DAOException e) {
			throw new ServiceException("Failed to record the letter request " + event, e);
		}
	}

	public AacLetterRequestDAO getAacLetterRequestDAO() {
		return aacLetterRequestDAO;
	}

	public void setAacLetterRequestDAO(AacLetterRequestDAO aacLetterRequestDAO) {
		this.aacLetterRequestDAO = aacLetterRequestDAO;
	}
}
