/*
 * Reads and writes letter print requests through Hibernate. Single lookups return the first row of
 * a named query, or null when there is none. List lookups return the query result as is. Merge
 * failures from the Hibernate template are rethrown as DAOException, so callers handle a single
 * checked exception type.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * Letter print requests. The unique code is the request's duplicate check value, the party id the
 * person id of its comms log entry; CMS requests are those carrying a print request XML.
 */
public class AacLetterRequestDAOImpl extends GenericDAOImpl implements AacLetterRequestDAO {

	private static final long serialVersionUID = -8093186616187130717L;

	private DAOOperations dao;

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}

	public AacLetterRequest findAacLetterRequestById(BigDecimal requestId) throws DAOException {
		// HibernateTemplate.get returns null when no row has this id, rather than throwing.
		return (AacLetterRequest) getHibernateTemplate().get(AacLetterRequest.class, requestId);
	}

	public AacLetterRequest findAacLetterRequestByUniqueCode(String unqCode) throws DAOException {
		List requests = findByNamedQueryAndNamedParam("aacLetterRequestQuery_byUniqueCode", "code", unqCode);
		// Only the first match is returned; any further rows with the same code are ignored.
		return requests.isEmpty() ? null : (AacLetterRequest) requests.get(0);
	}

	public List findAacLetterRequestByPartyId(BigDecimal partyId) throws DAOException {
		return findByNamedQueryAndNamedParam("aacLetterRequestQuery_byPartyId", "partyId", partyId);
	}

	public List findAacLetterRequestBetweenRequestIds(BigDecimal startRequestId, BigDecimal endRequestId) throws DAOException {
		// Passes 0 as the batch size to the batched method, so both methods run the same named
		// query.
		return findAacLetterRequestBetweenRequestIdsByBatch(startRequestId, endRequestId, 0);
	}

	public List findAacLetterRequestBetweenRequestIdsByBatch(BigDecimal startRequestId, BigDecimal endRequestId, int batchSize)
			throws DAOException {
		// Binds startId and endId by name and passes the remaining numbers, including the batch
		// size, straight to the inherited find.
		return find("aacLetterRequestQuery_between", new String[] { "startId", "endId" }, new Object[] { startRequestId,
				endRequestId }, 0, batchSize, 0);
	}

	public List findAacLetterRequestsByLogId(BigDecimal logId) throws DAOException {
		return findByNamedQueryAndNamedParam("aacLetterRequestQuery_byLogId", "logId", logId);
	}

	public void insert(AacLetterRequest aacLetterRequest) throws DAOException {
		saveObject(aacLetterRequest);
	}

	public void deleteById(AacLetterRequest aacLetterRequest) throws DAOException {
		// Only the entity key of the argument is used for the delete.
		removeObject(aacLetterRequest.getEntityKey());
	}

	public void mergeObject(AacLetterRequest aacLetterRequest) throws DAOException {
		try {
			// Hibernate merge copies the state onto a persistent instance and returns that
			// instance; the return value is discarded here, so the argument itself is not made
			// persistent.
			getHibernateTemplate().merge(aacLetterRequest);
		} catch (RuntimeException e) {
			throw new DAOException("Failed to merge " + aacLetterRequest, e);
		}
	}

	public List findCmsLetterRequests() throws DAOException {
		// The named query takes no parameters, so none are passed.
		return findByNamedQuery("aacLetterRequestQuery_cms", null);
	}
}
