package gov.va.med.esr.common.persistent.history;

import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * 
 * DAO interface for getting history data from the database/service
 * that will be used by the appropriate domain object to fulfill operations called on it.
 * This DAO especially queries the database to get the Handbook mail queue information.
 *
 */
public interface HandBookHistoryDAO extends HistoryDAO {
	/**
	 * Each lookup takes the numeric id as a BigDecimal and returns the list of history rows found
	 * for that mail queue or status.
	 */
	List getHandBookMailQueueHistory(BigDecimal mailQueueId) throws DAOException;
	List getHandBookMailQueueCommentHistory(BigDecimal mailQueueId) throws DAOException;
	List getHandBookMailStatusHistory(BigDecimal mailStatusId) throws DAOException;
}
