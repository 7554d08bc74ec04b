/*
 * Declares reads for handbook batch file processing statistics: the list of processing dates, the
 * earliest job start and latest job end for a date, and the statistics for a date within a start
 * and end range.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;

import java.util.Date;
import java.util.List;

/**
 * An interface for handbook batch file process statistics.
 */
public interface HandbookBatchFileProcessStatisticsDAO extends DAO
{
	public List<Date> getHandbookBatchFileProcessDateList()
			throws DAOException;

	public Date getHandbookBatchFileProcessMinJobStartDate(Date dateParam)
			throws DAOException;

	public Date getHandbookBatchFileProcessMaxJobEndDate(Date dateParam)
			throws DAOException;

	/**
	 * The start and end dates can come from the two preceding methods for the same date.
	 */
	public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(
			Date dateParam, Date startDate, Date endDate) throws DAOException;

}
