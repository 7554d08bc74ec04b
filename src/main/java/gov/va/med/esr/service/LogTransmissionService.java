/*
 * Declares MSDS message logging: generating control identifiers, logging message and error
 * entries, and looking up message log entries by id or entity key.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.messaging.MsdsErrorLogEntry;
import gov.va.med.esr.common.model.messaging.MsdsMessageLogEntry;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;

public interface LogTransmissionService extends Serializable
{
	public String generateControlIdentifier() throws ServiceException;

	public void logMessage( MsdsMessageLogEntry logEntry ) throws ServiceException;
	/**
	 * Overload resolved at compile time by argument type: MsdsErrorLogEntry arguments come here,
	 * MsdsMessageLogEntry arguments go to the method above.
	 */
	public void logMessage( final MsdsErrorLogEntry errorLogEntry ) throws ServiceException;
	public MsdsMessageLogEntry getMessageLogEntryById( BigDecimal messageId ) throws ServiceException;
	public MsdsMessageLogEntry getMessageLogEntry( BigDecimal messageId ) throws ServiceException;
	/**
	 * Answers with a boolean for the given key rather than returning the matching entries.
	 */
	public boolean findCountCompletion(final EntityKey key) throws ServiceException;
	public MsdsMessageLogEntry getClockEntry(final EntityKey key) throws ServiceException;
}
