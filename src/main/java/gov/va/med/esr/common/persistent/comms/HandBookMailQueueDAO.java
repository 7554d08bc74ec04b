/*
 * Declares persistence for handbook mail queue entries: lookups by person, by send status, by
 * template and by batch, insert, merge and update, plus access-log recording and lookup for a
 * handbook. Most finders return raw Lists and every method may fail with DAOException.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.DocumentAccessLog;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * An interface for accessing <code>HandBookMailQueue</code> objects to the
 * persistent store (database).
 */
public interface HandBookMailQueueDAO extends DAO
{
    /**
     * Query and parameter names for lookups; FIND_BY_IDENTIFIER and FIND_BY_VERSION carry the same
     * strings as the same-named constants in DocumentReceiptDAO.
     */
    static final String FIND_BY_ID =
        "HandBookMailQueue_Identifier";
    
    static final String FIND_BY_IDENTIFIER =
        "DocumentReceipt_Identifier";
    
    static final String PARAM_IDENTIFIER = "identifier";
    static final String FIND_BY_VERSION =
            "DocumentReceipt_Version";
    static final String PARAM_PERSON_VPID = "personVpid";
    static final String PARAM_VERSION_NUMBER = "versionNumber";
	
	//find handbooks by Person ID
	public List findHandbookListByPersonId(String ssn) throws DAOException;
	
	//find handbooks by Person ID and send status
	public List findHandbookSendStatusListByPersonId(BigDecimal ssn, BigDecimal iStatus) throws DAOException;  
	
	//find the postOffice address for the lastHandbook which was return mail
	public List lastHandbookReturnPostOffice(String ssn) throws DAOException;	
		
	//insert a handbook mail queue entry
	public void insert(HandBookMailQueue mailQueue) throws DAOException;	
	
	/**
	 * Takes its limit as a String but its chunk size as an int.
	 */
	public List getRawProfileData(String profilePrepareLimit,int nByChunk) throws DAOException;
	
	public List findHandbookTemplate() throws DAOException;
	
	/**
	 * Records an access log entry; findDocumentAccessLog reads such entries back by handbook id.
	 */
	public void recordDocumentAccess(DocumentAccessLog accessLog)
			throws DAOException;

	public List findDocumentAccessLog(BigDecimal handbookId)
			throws DAOException;

	public HandBookMailQueue findHandBookByIdentifier(BigDecimal handbookId)
			throws DAOException;
	
	public void merge(HandBookMailQueue mailQueue) throws DAOException;
	
	public void update(HandBookMailQueue mailQueue) throws DAOException; 	
	
	/**
	 * All four filters are BigDecimal values, with two separate status values for generation and
	 * batch.
	 */
	public List findHandBookEntryByPersonByTempOnSendStatus(BigDecimal ssn,
			BigDecimal genStatus, BigDecimal batchStatus, BigDecimal oldHandbookTemplateId)throws DAOException;
	
    /**
     * Returns a List rather than a single number, so callers read the count out of the result
     * rows.
     */
    public List getHandBookMailQueueCountByBatchIdByStatus(BigDecimal batchId,
            BigDecimal status) throws DAOException;	
	
	public List findAnyHandbookSentOrMailedForPersonId(String personId) throws DAOException;
		
	public List findDeliveryPreferenceEditableStatusByPersonId(String personId) throws DAOException;
	
}
