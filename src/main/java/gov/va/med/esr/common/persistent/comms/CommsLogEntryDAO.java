/*
 * Declares persistence of comms log entries: lookup by barcode or by person vpid, update, merge
 * and insert, plus inserts of the linked mailing status and HEC reject reason records.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogSearchQueryInfo;
import gov.va.med.esr.common.model.comms.HecRejectReason;
import gov.va.med.esr.common.model.comms.MailingStatusLink;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;

import java.util.List;

/**
 * Extending DAOOperations means implementations also carry that framework's generic persistence
 * operations alongside these.
 */
public interface CommsLogEntryDAO extends DAOOperations
{
	public CommsLogEntry findCommsLogEntryByBarcode(String barcodeNumber) throws DAOException;

	public List findCommsLogListByPersonId(String vpid) throws DAOException;

	public void update(CommsLogEntry logEntry) throws DAOException;
	
	public void merge (CommsLogEntry logEntry) throws DAOException;

    public void insert (CommsLogEntry logEntry) throws DAOException;

    public void insertMailingStatus (MailingStatusLink mailingStatusLink) throws DAOException;

    public void insertHecRejectReason (HecRejectReason hecRejectReason) throws DAOException;

    /**
     * Searches by the criteria in the query info; callers must catch or declare
     * MaxRecordsExceededException in addition to DAOException.
     */
    public List find(CommsLogSearchQueryInfo searchInfo )throws DAOException, MaxRecordsExceededException;
}
