/*
 * Declares the reads on the HL7 message log that services use: single entries by identifier or
 * control number, a lite projection, lists per person or by search criteria, retransmission
 * candidates and a check for an inbound message already processed. Every method reports storage
 * failures as DAOException.
 */
package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Data access interface for the HL7 message log.
 */
public interface MessageLogEntryDAO extends DAOOperations {
	public MessageLogEntry getById(BigDecimal identifier) throws DAOException;

	public MessageLogEntryLite getMessageLogEntryLiteById(BigDecimal identifier) throws DAOException;

	public MessageLogEntry getByControlId(String controlIdentifier) throws DAOException;

	public MessageLogEntry getByBatchControlId(String controlIdentifier) throws DAOException;

	/**
	 * find is overloaded on Person and SearchQueryInfo, so a call with a bare null argument will
	 * not compile without a cast.
	 */
	public List find(Person person) throws DAOException;

	/**
	 * Only this overload also declares MaxRecordsExceededException, which callers of the criteria
	 * search must handle beside DAOException.
	 */
	public List find(SearchQueryInfo criteria) throws DAOException, MaxRecordsExceededException;

	public MessageLogEntry findByReceivedEligiblityStatus(Person person, String eligibilityStatus) throws DAOException;

	public String findSiteLastTransmittedMsg(EntityKey personId) throws DAOException;

	public List findByRetransmissionWaitPeriodAndCount(Integer retransmissionWaitPeriod, Integer retransmissionCount,
			String messageStatusCode, boolean isEGTRetransmission) throws DAOException;

	/**
	 * Takes both the control number and the station number, so the same control number from two
	 * stations is checked separately.
	 */
	public boolean hasProcessedInboundMessage(String messageControlNumber, String stationNumber) throws DAOException;

	public List findVoaAaAckLogEntryByPersonId(EntityKey personId) throws DAOException;
}
