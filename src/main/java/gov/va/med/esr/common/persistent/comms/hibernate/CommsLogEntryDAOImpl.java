/*
 * Hibernate access to comms log entries, their mailing status links and HEC reject reasons.
 * Lookups return either the first match or the whole list. Update and insert both end in
 * saveObject. The paged search hands a count query and a list query to PaginatedQueryExecutor. It
 * then unwraps a MaxRecordsExceededException so that callers can catch it directly.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogSearchQueryInfo;
import gov.va.med.esr.common.model.comms.HecRejectReason;
import gov.va.med.esr.common.model.comms.MailingStatusLink;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;

import java.util.List;

import org.hibernate.Session;

/**
 * Comms log entries: by barcode, by the person's VPID, paged search (newest first).
 */
public class CommsLogEntryDAOImpl extends GenericDAOImpl implements CommsLogEntryDAO {

	private static final long serialVersionUID = 2958347713264025519L;

	public CommsLogEntry findCommsLogEntryByBarcode(String barcodeNumber) throws DAOException {
		List entries = findByNamedQueryAndNamedParam("commsLogQuery_byBarcode", "barcode", barcodeNumber);
		// Only the first entry with this barcode is returned, or null if there is none.
		return entries.isEmpty() ? null : (CommsLogEntry) entries.get(0);
	}

	public List findCommsLogListByPersonId(String vpid) throws DAOException {
		return findByNamedQueryAndNamedParam("commsLogQuery_byVpid", "vpid", vpid);
	}

	public void update(CommsLogEntry logEntry) throws DAOException {
		// Same call as insert; saveObject handles both new and existing entries.
		saveObject(logEntry);
	}

	public void merge(CommsLogEntry logEntry) throws DAOException {
		try {
			getHibernateTemplate().merge(logEntry);
		} catch (RuntimeException e) {
			// Runtime failures from merge are rethrown as the checked DAOException.
			throw new DAOException("Failed to merge " + logEntry, e);
		}
	}

	public void insert(CommsLogEntry logEntry) throws DAOException {
		saveObject(logEntry);
	}

	public void insertMailingStatus(MailingStatusLink mailingStatusLink) throws DAOException {
		saveObject(mailingStatusLink);
	}

	public void insertHecRejectReason(HecRejectReason hecRejectReason) throws DAOException {
		saveObject(hecRejectReason);
	}

	public List find(final CommsLogSearchQueryInfo searchInfo) throws DAOException, MaxRecordsExceededException {
		try {
			return (List) execute(new AbstractDAOAction() {
				protected Object execute(Session session) throws DAOException {
					// Neither query has a condition, so paging runs over all entries. The count
					// query gives the total, and the list query supplies the order. How many rows
					// are taken, and when the maximum is exceeded, depend on searchInfo and the
					// executor.
					return new PaginatedQueryExecutor(session.createQuery("select count(*) from CommsLogEntry"), session
							.createQuery("from CommsLogEntry c order by c.identifier desc"), searchInfo).executeQuery();
				}
			});
		} catch (DAOException e) {
			// The executor's failure arrives wrapped in DAOException. If a
			// MaxRecordsExceededException is anywhere in its cause chain, that exception is thrown
			// instead; otherwise the original is rethrown.
			MaxRecordsExceededException max = (MaxRecordsExceededException) getRootExceptionOfType(e, MaxRecordsExceededException.class);
			throw max != null ? max : e;
		}
	}
}
