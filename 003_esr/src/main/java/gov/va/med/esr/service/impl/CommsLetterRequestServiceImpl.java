package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.service.CommsLetterRequestService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.Iterator;

/**
 * Letter requests to the mailer, kept as AacLetterRequest rows.
 */
public class CommsLetterRequestServiceImpl extends AbstractComponent implements CommsLetterRequestService {

	private AacLetterRequestDAO aacLetterRequestDAO;

	/**
	 * The requests of the log entry not yet sent are deleted.
	 */
	public void cancelLetterRequest(CommsLogEntry logEntry) throws ServiceException {
		if (logEntry == null || logEntry.getIdentifier() == null)
			return;
		try {
			for (Iterator i = aacLetterRequestDAO.findAacLetterRequestsByLogId(logEntry.getIdentifier()).iterator(); i.hasNext();)
				aacLetterRequestDAO.deleteById((AacLetterRequest) i.next());
		} catch (DAOException e) {
			throw new ServiceException("Failed to cancel the letter request of " + logEntry.getIdentifier(), e);
		}
	}

	public AacLetterRequestDAO getAacLetterRequestDAO() {
		return aacLetterRequestDAO;
	}

	public void setAacLetterRequestDAO(AacLetterRequestDAO aacLetterRequestDAO) {
		this.aacLetterRequestDAO = aacLetterRequestDAO;
	}
}
