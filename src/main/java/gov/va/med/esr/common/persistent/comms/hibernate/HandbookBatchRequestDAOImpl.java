/*
 * Hibernate access to handbook batch requests. It lists all requests and the ids of requests whose
 * status is not completed. It also turns a request's release size into a record count estimate,
 * and merges changes. The queries are named queries; this class adds only the numeric conversions
 * and the exception wrapping for merge.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Handbook batch requests: all, the ids of those not yet COMPLETED, a request's release size as its
 * record count estimate, merge.
 */
public class HandbookBatchRequestDAOImpl extends GenericDAOImpl implements HandbookBatchRequestDAO {

	private static final long serialVersionUID = 8150290157353207315L;

	public List getHandBookBatchRequests() throws DAOException {
		return findByNamedQuery("handBookBatchRequestQuery_all", null);
	}

	public int getEstRecordCountForBatch(String handBookBatchRequestEntityKey) throws DAOException {
		// The key arrives as text and is converted with new BigDecimal; non-numeric text throws
		// NumberFormatException before the lookup.
		HandBookBatchRequest request = (HandBookBatchRequest) getHibernateTemplate().get(HandBookBatchRequest.class,
				new BigDecimal(handBookBatchRequestEntityKey));
		// A missing request gives 0. NumberUtils.toInt also gives 0 for a null or non-numeric
		// size: "500" gives 500, and "abc" gives 0.
		return request == null ? 0 : NumberUtils.toInt(request.getBatchReleaseSize());
	}

	public List getNewHandBookBatchRequestIds() throws DAOException {
		// Binds the code of the COMPLETED status under the parameter name completed; the named
		// query decides how that code excludes requests.
		return findByNamedQueryAndNamedParam("handBookBatchRequestQuery_newIds", "completed", HandBookRequestStatusType.COMPLETED.getCode());
	}

	public void merge(HandBookBatchRequest handBookBatchRequest) throws DAOException {
		try {
			// Runtime failures from Hibernate merge are rethrown as DAOException.
			getHibernateTemplate().merge(handBookBatchRequest);
		} catch (RuntimeException e) {
			throw new DAOException("Failed to merge " + handBookBatchRequest, e);
		}
	}
}
