package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics;
import gov.va.med.esr.common.model.ivmdm.IVMDMExtractBatch;
import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Contract for IVM migration records, extract batches and clear-load error logging.
 * findIVMMigration has four overloads: by person key and year, by String id and year, by
 * BigDecimal primary key, and by person key, year and an optional status. The String and
 * BigDecimal forms differ only in argument type, so the declared type of the id decides which
 * lookup runs. saveIVMMigration has three overloads. The one-argument form leaves the status to
 * the caller, the second sets the given status, and the third builds the entry from a time, key,
 * action and year. Income years are boxed Integers in most methods, so they may be null.
 * getCurrentActiveIVMIncomeYear and getNextVMIncomeYear return a primitive int instead.
 */
public interface IVMDMService  extends Serializable
{
	
	/**
	 * Find this person's <code>IVMMigration</code> record
	 * with messageStatus equals 'complete' for a given income year.
	 * 
	 * @param personKey
	 * @return
	 * @throws ServiceException
	 */
	public IVMMigration findIVMMigration (	PersonEntityKey personKey,
											Integer incomeYear ) throws ServiceException;

	/**
	 * Find this person's <code>IVMMigration</code> record
	 * with messageStatus equals 'markedForDelete' for a given income year.
	 * 
	 * @param personKey
	 * @return
	 * @throws ServiceException
	 */
	public IVMMigration findIVMMigrationMarkedForDelete (	PersonEntityKey personKey,
															Integer incomeYear ) throws ServiceException;

	/**
	 * Find this person's <code>IVMMigration</code> record
	 * with messageStatus equals 'complete' for a given income year.
	 * 
	 * @param id
	 * @return
	 * @throws ServiceException
	 */
	public IVMMigration findIVMMigration( String id, Integer incomeYear ) throws ServiceException;	
	 
	/**
	 * Save <code>IVMMigration</code>	. The caller is expected to set the
	 * status of this <code>IVMMigration</code> object. 
	 * @param data
	 * @throws ServiceException
	 */
	public void saveIVMMigration(IVMMigration data) throws ServiceException;

	/**
	 * Save <code>IVMMigration</code> + new status. 
	 * @param data
	 * @param status
	 * @throws ServiceException
	 */
	public void saveIVMMigration(	IVMMigration data,
									MessageStatus.Code status) throws ServiceException;
	
	/**
	 * Save an IVM Migration entry.
	 * 
	 * @requires ivmMigrationTime != null && personEntityKey != null && action != null
	 * @param ivmMigrationTime
	 * @param personEntityKey
	 * @param action
	 * @throws ServiceException
	 */
	public void saveIVMMigration(Date ivmMigrationTime,
				PersonEntityKey personEntityKey, String action, Integer incomeYear) throws ServiceException;

	/**
	 * Save entry of <code>IVMDMExtractBatch</code> 
	 * @param data
	 * @throws ServiceException
	 */
	public void saveIVMDMExtractBatch(IVMDMExtractBatch data) throws ServiceException;

	/**
	 * Save persitable <code>ClearLoadErrorStatistics</code>
	 * @param data
	 * @throws ServiceException
	 */
	public void saveClearLoadErrorStatistics(IVMClearLoadErrorStatistics data) throws ServiceException;

	/** Returns true if the person meets the selection criteria
	 * for the given IVM action code and income year.
	 * @param personKey
	 * @param ivmActionCode
	 * @param incomeYear
	 * @return
	 * @throws ServiceException
	 */
	public boolean meetSelectionCriteria(	PersonEntityKey personKey,
											String ivmActionCode,
											Integer incomeYear) throws ServiceException;

	/**
	 * Find error reason description and value and update
	 * IVM Clear Load Error Log. 
	 * 
	 * @param incomeYear
	 * @param ivmErrorCode IVMDM error code
	 * @param errorReasonCode
	 * @param errorReasonValue
	 * @returns true if it is updated successfully 
	 * @throws ServiceException
	 */
	public boolean updateErrorReasonData(Integer incomeYear,
										   String ivmErrorCode,
										   String errorReasonCode,
										   String errorReasonValue) throws ServiceException;

	/**
	 * Get information from IVM Clear Load Error Log
	 * for error code then use information to update
	 * Comm Log and send message to Sentinel
	 * 
	 * @param ivmErrorCode IVMDM error code
	 * @throws ServiceException
	 */
	public void updateClearLoadError(String ivmErrorCode, String ucid, IVMClearLoadErrorStatistics clStats) throws ServiceException;

	/**
	 * Find all income years information which are sent to ivmdm
	 * 
	 * @param personEntityKey
	 * @return
	 * @throws ServiceException
	 */
	public Set findExtractIncomeYears(PersonEntityKey personEntityKey, Integer incomeYear, VPIDEntityKey vpidEntityKey) throws ServiceException;
	/**
	 * The parameter is a Date despite its name. The other year-based lookups in this interface
	 * take an Integer income year.
	 */
	public Set findIVMMigrationData(Date incomeYear) throws ServiceException;
	/**
	 * Find IVM letter status data.
	 * @return set
	 * @throws ServiceException
	 */
	public Set findIVMLetterStatusData() throws ServiceException;
	/**
	 * find IVM Migration
	 * @param id PK
	 * @return IVMMigration
	 * @throws ServiceException
	 */
	public IVMMigration findIVMMigration(BigDecimal id) throws ServiceException;
	 
	
	/**
	 * Get the current active income year that the IVM web-warrior is expecting
	 * @return
	 * @throws ServiceException
	 */
	public int getCurrentActiveIVMIncomeYear() throws ServiceException;
	
	/**
	 * Get the next IVM income year that the IVM web-warrior is expecting.
	 * @return
	 * @throws ServiceException
	 */
	public int getNextVMIncomeYear() throws ServiceException;
	
	/**
	 * Get the most recent income year that the IVM web-warrior has alreay processed
	 * @return
	 * @throws ServiceException
	 */	
	public Integer getMostRecentIVMMigratedYear(PersonEntityKey personKey) throws ServiceException;

	/**
	 * IVM - tool/monit
	 * 
	 * Returns the IVMMigration record matching the criteria, or null. If status is null
	 * then return any record that match in spite of status
	 * @param status optional
	 * 
	 */
	IVMMigration findIVMMigration(PersonEntityKey personKey, Integer incomeYear,
			MessageStatus.Code status) throws ServiceException;
	
	/**
	 * Get latest IVM income year that HEC sent
	 * @param personKey
	 * @return
	 * @throws ServiceException
	 */
	public Integer getLatestHECLegacyYear(PersonEntityKey personKey) throws ServiceException;
	
	/**
	 * IVM - extract batch job
	 * @param personKey
	 * @return set
	 */
	public Set findIVMMigrationsWithCompleteOrPendingStatus(PersonEntityKey personKey) throws ServiceException;
	
	/**
	 * IVM sanity check
	 * 
	 * @param ivmCandidateInfo
	 * @return
	 * @throws ServiceException
	 */
	public IVMCandidateInfo[] updateIVMCandidateRetrieval(Set ivmCandidateInfo) throws ServiceException;
	
	/**
	 * Update an existing IVMMigration object with a new status.
	 * 
	 * @param id used to find an existing IVMMigration object.
	 * @param status new ivmMessagestatus for the object
	 * @return boolean True or False depending the result of this operation.
	 * @throws ServiceException
	 */
	public boolean updateIVMStatus(BigDecimal id, String status) throws ServiceException;
	
	/**
	 * IVM - IVM Letter
	 * @return
	 * @throws ServiceException
	 */
	public IvmLetterCandidateInfo[] updateIVMLetterCandidateRetrieval(Set ivmLetterData) throws ServiceException;
	
	/**
	 * Batch update Comm_Log table to have 'sentToIVM' field set.
	 * 
	 * @param candidatePKList a list of comm_log PK used to update 'sentToIVM' field
	 * @throws ServiceException
	 */
	public void updateCommLogEntriesSentToIVMFlag(Set candidatePKList) throws ServiceException;

	
}
