package gov.va.med.esr.service;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.fw.service.ServiceException;

/**
 * Requests for letters to be mailed.
 */
public interface CommsLetterRequestService {

	/**
	 * Withdraws the letter request behind the log entry.
	 */
	public void cancelLetterRequest(CommsLogEntry logEntry) throws ServiceException;
}
