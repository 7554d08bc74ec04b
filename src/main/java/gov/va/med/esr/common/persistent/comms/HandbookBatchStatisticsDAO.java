/*
 * Declares one read that returns the handbook batch request statistics for a given date as a typed
 * List.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;

import java.util.Date;
import java.util.List;

/**
 * An interface for HandbookBatchRequests statistics.
 */
public interface HandbookBatchStatisticsDAO extends DAO
{
	public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(
			Date date) throws DAOException;
}
