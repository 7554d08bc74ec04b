/*
 * Narrows history lookups to one entity within one income year: getHistoryChangeTimes yields the
 * change points, and each FinancialsChangeEvent is then resolved by getHistoryByChangeTime into a
 * HistoricalInfo. Two further reads serve income test conversion and the statuses used for IVM
 * reversal, all reporting failures as DAOException.
 */
package gov.va.med.esr.common.persistent.history;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.service.impl.FinancialsChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * History of the financials, read one income year at a time.
 */
public interface FinancialsHistoryDAO extends HistoryDAO {

	public Set getHistoryChangeTimes(EntityKey entityKey, Integer incomeYear) throws DAOException;

	public HistoricalInfo getHistoryByChangeTime(FinancialsChangeEvent fce) throws DAOException;

	public IncomeTest findConversionBaseTest(IncomeTest incomeTest) throws DAOException;

	public List getIncomeTestStatusesForIVMReversal(Serializable key) throws DAOException;
}
