/*
 * Imports the four CMS result files (error, reject, mailed and returned mail) and applies each
 * entry to the comms log entry whose key is the entry's communication id. execute calls init to
 * load lookup values into static fields, then handles the files in a fixed order, each in its own
 * try so one failing file does not stop the next. Each matched log is marked sent to IVM, given a
 * new mailing status and saved, and its person gets a change log record. Counts go into one shared
 * CommsImportStatistics, which updateCommsTransLog then uses to save a transmission log for the
 * error, reject and mailed files.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.CmsErrorFileEntry;
import gov.va.med.esr.common.model.comms.CmsMailedFileEntry;
import gov.va.med.esr.common.model.comms.CmsRejectFileEntry;
import gov.va.med.esr.common.model.comms.CmsReturnedByUSPSFileEntry;
import gov.va.med.esr.common.model.comms.CommsImportStatistics;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsTransByFormNumber;
import gov.va.med.esr.common.model.comms.CommsTransLog;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.person.PersonChangeLogEntry;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.esr.common.persistent.comms.CommsTransLogDAO;
import gov.va.med.esr.common.persistent.comms.hibernate.ImportFileDAOImpl;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.impl.AbstractRuleAwareServiceImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class CmsImportProcess extends AbstractRuleAwareServiceImpl {

	private static final String IMPORT_TRANS_REJECT_TYPE_CODE = "COMREJ-E";
	private static final String IMPORT_TRANS_ERROR_TYPE_CODE = "COMERR-E";
	private static final String IMPORT_TRANS_MAILED_TYPE_CODE = "COMADD-E";

	/**
	 * Filled by init on its first run. These are static, so every instance shares them, and they
	 * stay null until execute has run once.
	 */
	private static MessageType IMPORT_TRANSMISSION_REJECT_TYPE = null;
	private static MessageType IMPORT_TRANSMISSION_ERROR_TYPE = null;
	private static MessageType IMPORT_TRANSMISSION_MAILED_TYPE = null;	

	/**
	 * Mailing statuses added to a matched log, one for each kind of file; init fills them the same
	 * way.
	 */
	private static ComMailingStatusType REJECT_BY_CMS_STATUS = null;
	private static ComMailingStatusType ERROR_BY_CMS_STATUS = null;
	private static ComMailingStatusType MAILED_BY_CMS_STATUS = null;	
	private static ComMailingStatusType RETURNED_BY_POST_OFFICE_STATUS = null;

	/**
	 * Written over a remail indicator that is not null when a mailed entry is applied.
	 */
	private static final String REMAILED_INDICATOR = "REMAILED";
	/**
	 * Joins the reasons for each form number in a transmission log; both reason joiners use it.
	 */
	private static final String ERROR_REASONS_SEPERATOR = "^";
	
	/**
	 * Not set from outside: init fetches it as the lookupService component, and its null value is
	 * what makes init load the lookups.
	 */
	private LookupService lookupService = null;
	private CommsTransLogDAO transDAO = null;
	private CommsLogEntryDAO commsLogDAO = null;
	private ImportFileDAOImpl fileDAO = null;
    private CommsLogService commsLogService;

	/**
	 * Runs the lookups only while lookupService is still null, so only the first call on an
	 * instance fetches anything. Processing adds the statuses loaded here, and updateCommsTransLog
	 * tags its logs with the message types, so this must run first.
	 */
	private void init() throws ServiceException {
		if (lookupService == null) {
			lookupService = (LookupService) getComponent("lookupService");

			IMPORT_TRANSMISSION_REJECT_TYPE = lookupService
					.getMessageTypeByCode(IMPORT_TRANS_REJECT_TYPE_CODE);

			IMPORT_TRANSMISSION_ERROR_TYPE = lookupService
					.getMessageTypeByCode(IMPORT_TRANS_ERROR_TYPE_CODE);
			
			IMPORT_TRANSMISSION_MAILED_TYPE = lookupService
					.getMessageTypeByCode(IMPORT_TRANS_MAILED_TYPE_CODE);			

			REJECT_BY_CMS_STATUS = lookupService
					.getComMailingStatusTypeByCode(ComMailingStatusType.REJECT_BY_CMS
							.getCode());
			ERROR_BY_CMS_STATUS = lookupService
					.getComMailingStatusTypeByCode(ComMailingStatusType.ERROR_BY_CMS
							.getCode());
			MAILED_BY_CMS_STATUS = lookupService
					.getComMailingStatusTypeByCode(ComMailingStatusType.MAILED_BY_CMS
							.getCode());
			RETURNED_BY_POST_OFFICE_STATUS = lookupService
					.getComMailingStatusTypeByCode(ComMailingStatusType.RETURN_BY_POST_OFFICE
							.getCode());
		}
	}

	/**
	 * Stops startup with IllegalArgumentException if any of the four collaborators was not
	 * injected; lookupService is not checked because init fetches it.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(commsLogDAO,
				"A Comms Log Entry DAO must be configured");
		Validate.notNull(transDAO,
			"An Comms Transmission Log DAO must be configured");	
		Validate.notNull(fileDAO,
			"An Comms Import File DAO must be configured");
		Validate.notNull(commsLogService,  "commsLogService is required");
	}

	/**
	 * Batch entry point; args are never read. Any error from a file is logged and swallowed, so
	 * statistics are returned even if every file fails.
	 */
	public CommsImportStatistics execute(String[] args) throws Exception {

		// Must run before any file is handled, since the handlers add the statuses it loads.
		init();
		
		CommsImportStatistics stat = new CommsImportStatistics();
		stat.setProcessStartTime(new Date());
		
		// process the CMS error file first.
		stat.setErrorFileProcessStartTime(new Date());
		// The start and end times bracket the attempt whether or not it throws;
		// updateCommsTransLog writes them into the error transmission log.
		try {
			processCmsErrorFile(stat);		
		} catch (Exception errorFileEx) {		
			logger.error("Failed to process CMS import error file", errorFileEx);	
		}
		stat.setErrorFileProcessEndTime(new Date());
		
		// then the CMS reject file
		
		stat.setRejectFileProcessStartTime(new Date());
		try {
			processCmsRejectFile(stat);		
		} catch (Exception rejectFileEx) {		
			logger.error("Failed to process CMS import rejected file", rejectFileEx);	
		}
		stat.setRejectFileProcessEndTime(new Date());
		

		// then the CMS mailed file

		stat.setMailedFileProcessStartTime(new Date());
		try {
			processCmsMailedFile(stat);		
		} catch (Exception mailedFileEx) {		
			logger.error("Failed to process CMS import mailed file", mailedFileEx);	
		}
		stat.setMailedFileProcessEndTime(new Date());
		
		// then the CMS returned mail file
		
		try {
			// Returned mail gets no start or end times and no transmission log of its own.
			processCmsReturnedMailFile(stat);		
		} catch (Exception returnedMailFileEx) {		
			logger.error("Failed to process CMS returned mail file", returnedMailFileEx);	
		}

		stat.setProcessEndTime(new Date());
		
		// Runs even if every file failed; its failure is logged and does not change the statistics
		// returned.
		try {
			updateCommsTransLog(stat);
		} catch (Exception ex) {
			logger.error("Failed to update comms trans log");
		}

		return stat;
	}

	public CommsLogEntryDAO getCommsLogDAO() {
		return commsLogDAO;
	}

	public void setCommsLogDAO(CommsLogEntryDAO commsLogDAO) {
		this.commsLogDAO = commsLogDAO;
	}

	public ImportFileDAOImpl getFileDAO() {
		return fileDAO;
	}

	public void setFileDAO(ImportFileDAOImpl fileDAO) {
		this.fileDAO = fileDAO;
	}

	public CommsTransLogDAO getTransDAO() {
		return transDAO;
	}

	public void setTransDAO(CommsTransLogDAO transDAO) {
		this.transDAO = transDAO;
	}
	
    /**
     * Builds a change log record keyed to the person of the comms log entry, with the fixed
     * submitter description UI.
     */
    private PersonChangeLogEntry createPersonChangeLogEntry(
            CommsLogEntry cle) {
        PersonChangeLogEntry p = new PersonChangeLogEntry();
        p.setPersonEntityKey(cle.getPersonIdEntityKey());
        p.setSubmitterDescription("UI");
        return p;
    }
	
	/**
	 * Reads the mailed file. A null or empty list ends the method with no changes.
	 */
	private void processCmsMailedFile(CommsImportStatistics stat) throws Exception {
		
		ArrayList cmsMailedFileList = fileDAO.readCmsMailedFile(stat);
		
		if (cmsMailedFileList == null || cmsMailedFileList.isEmpty())
			return;
		
		// Add Change Log Record for Person when Notification Letter is Sent
        Set changeLogs = new HashSet();
		
		CommsLogEntry log = null;
		CmsMailedFileEntry entry = null;
		
		// The key is built and the log looked up outside the try, so an exception there ends the
		// whole loop and reaches execute's handler. Errors while updating one log count as a
		// failure for that entry only, and an id with no log also counts as failed.
		for (int i=0; i<cmsMailedFileList.size(); i++) {
			entry = (CmsMailedFileEntry) cmsMailedFileList.get(i);
		
			// The communication id is parsed as a BigDecimal, so "12345" gives key 12345; an id
			// that is not numeric throws NumberFormatException.
			EntityKey key = EntityKeyFactory.createEntityKey(new BigDecimal(
					((CmsMailedFileEntry)entry).getCommunicationId()),
					CommsLogEntry.class);

			log = (CommsLogEntry) commsLogDAO.getByKey(key);
			
			if (log != null) {
				try {
					log.setSentToIVM(Boolean.TRUE);
					// for mailed file, all the content were received.
					log.addMailingStatus(MAILED_BY_CMS_STATUS);
					log.setMailingDate(entry.getMailedDate());
					
					// Only a log that already has a remail indicator is marked REMAILED; a null
					// indicator stays null.
					if (log.getRemailIndicator() != null) {
						log.setRemailIndicator(REMAILED_INDICATOR);
					}	
					
					// Saved before the statistics and the change log are written, so if either of
					// those throws, the log stays updated but the entry is counted as failed.
					commsLogDAO.update(log);
					stat.updateCmsMailedStatistics(entry);
					
					// Add Change Log Record for Person when Notification Letter is Sent
                    changeLogs.clear();
                    changeLogs.add(createPersonChangeLogEntry(log));
                    // The set is cleared and refilled each time, so every matched entry makes its
                    // own logChanges call with exactly one record.
                    getPersonService().logChanges(changeLogs);
                    
					stat.incrementMailedFileProcessedCount();
				} catch (Exception ex) {
					stat.incrementMailedFileFailedCount();
					logger.error("Failed to process mailed file entry id = "
							+ log.getCommsLogIdString(), ex);
				}
			} else 
				stat.incrementMailedFileFailedCount();
		}
	}
	
	/**
	 * Unlike the other handlers, all the work for an entry, the key lookup included, is inside the
	 * try, so a bad entry is counted as failed and the loop goes on.
	 */
	private void processCmsErrorFile(CommsImportStatistics stat) throws Exception {
		
		ArrayList cmsErrorFileList = fileDAO.readCmsErrorFile(stat);
		
		if (cmsErrorFileList == null || cmsErrorFileList.isEmpty())
			return;
		
		// Add Change Log Record for Person when AAC Letter is Rejected
        Set changeLogs = new HashSet();
		
		CommsLogEntry log = null;
		CmsErrorFileEntry entry = null;
		
		for (int i=0; i<cmsErrorFileList.size(); i++) {
			try {
				entry = (CmsErrorFileEntry) cmsErrorFileList.get(i);
				EntityKey key = EntityKeyFactory.createEntityKey(new BigDecimal(
						((CmsErrorFileEntry)entry).getCommunicationId()),
						CommsLogEntry.class);
				
				log = (CommsLogEntry) commsLogDAO.getByKey(key);
				
				if (log != null) {
					log.setSentToIVM(Boolean.TRUE);
					// for error file, all the content were received.
					log.addMailingStatus(ERROR_BY_CMS_STATUS);
					// The entry's error code is looked up as an AAC error type and added to the
					// log's error reasons.
					log.addAacErrorReason(lookupService
							.getComAACErrorTypeByCode(entry.getErrorCode()));
					// The flag passed is true for every matched entry, and the statistics are
					// updated before the log is saved.
					stat.updateCmsErrorStatistics(entry, true);
					
					// Add Change Log Record for Person when AAC Letter is Rejected
                    changeLogs.clear();
                    changeLogs.add(createPersonChangeLogEntry(log));
                    getPersonService().logChanges(changeLogs);
                    
					stat.incrementErrorFileProcessedCount();
					// Saved only after the change log has been written and the processed count
					// raised.
					commsLogDAO.update(log);
				} else {
					stat.incrementErrorFileFailedCount();
				}
			} catch (Exception ex) {
				stat.incrementErrorFileFailedCount();
				logger.error("Failed to log cms error file entry id = "
						+ (entry != null ? entry.getCommunicationId()
						: null), ex);
			}
		}		
	}
	
	/**
	 * Same flow as the mailed file, using the reject status and the entry's code 1 reject reason.
	 */
	private void processCmsRejectFile(CommsImportStatistics stat) throws Exception {
		
		ArrayList cmsRejectFileList = fileDAO.readCmsRejectFile(stat);

		if (cmsRejectFileList == null || cmsRejectFileList.isEmpty()) 
			return;
		
		// Add Change Log Record for Person when addresses from AAC are rejected
        Set changeLogs = new HashSet();
		CommsLogEntry log = null;
		CmsRejectFileEntry entry = null;
		
		for (int i=0; i<cmsRejectFileList.size(); i++) {
			entry = (CmsRejectFileEntry) cmsRejectFileList.get(i);
			
			EntityKey key = EntityKeyFactory.createEntityKey(new BigDecimal(
					((CmsRejectFileEntry)entry).getCommunicationId()),
					CommsLogEntry.class);
			
			log = (CommsLogEntry) commsLogDAO.getByKey(key);
			
			if (log != null) {
				try {
					log.setSentToIVM(Boolean.TRUE);
					// for reject file, all the content were received.
					log.addMailingStatus(REJECT_BY_CMS_STATUS);
					// This is a set, not an add, so the log holds only the code 1 reject reason
					// from the latest entry applied.
					log.setCode1RejectReason(lookupService.getComAACRejectReasonTypeByCode(entry.getCode1Reject()));
					commsLogDAO.update(log);
					stat.updateCmsRejectStatistics(entry);
					
					// Add Change Log Record for Person when addresses from AAC are rejected
                    changeLogs.clear();
                    changeLogs.add(createPersonChangeLogEntry(log));
                    getPersonService().logChanges(changeLogs);
					stat.incrementRejectFileProcessedCount();
				} catch (Exception ex) {
					stat.incrementRejectFileFailedCount();
					logger.error("Failed to update comms log status id = " + log.getCommsLogIdString(), ex);
				}
			} else {
				stat.incrementRejectFileFailedCount();
			}
		}		
	}

	/**
	 * Adds only the returned-by-post-office status; apart from the processed count, the statistics
	 * are not updated.
	 */
	private void processCmsReturnedMailFile(CommsImportStatistics stat) throws Exception {

		ArrayList cmsReturnedFileList = fileDAO.readCmsReturnedMailFile(stat);
		
		if (cmsReturnedFileList == null || cmsReturnedFileList.isEmpty())
			return;
		
		CommsLogEntry log = null;
		CmsReturnedByUSPSFileEntry entry = null;
		
		// Add Change Log Record for Person when notifications are returned to the post office by the addressee
        Set changeLogs = new HashSet();
		
		for (int i=0; i<cmsReturnedFileList.size(); i++) {
			entry = (CmsReturnedByUSPSFileEntry) cmsReturnedFileList.get(i);
		
			EntityKey key = EntityKeyFactory.createEntityKey(new BigDecimal(
					((CmsReturnedByUSPSFileEntry)entry).getCommunicationId()),
					CommsLogEntry.class);
			
			log = (CommsLogEntry) commsLogDAO.getByKey(key);
		
			if (log != null) {
				try {
					log.setSentToIVM(Boolean.TRUE);
					// for return mail file, all the content were received.
					log.addMailingStatus(RETURNED_BY_POST_OFFICE_STATUS);
					commsLogDAO.update(log);
					stat.incrementReturnedMailFileProcessedCount();
					
					// Add Change Log Record for Person when notifications are returned to the post office by the addressee
	                changeLogs.clear();
	                changeLogs.add(createPersonChangeLogEntry(log));
	                getPersonService().logChanges(changeLogs);
					
				} catch (Exception ex) {
					// Failures here are counted in the reject file's failed count.
					stat.incrementRejectFileFailedCount();
					logger.error("Failed to update comms log status id = " + log.getCommsLogIdString(), ex);
				}
			} else {
				stat.incrementRejectFileFailedCount();
			}
		}		
	}
	
	/**
	 * Builds and saves one transmission log each for the error, reject and mailed files, using the
	 * file names, times, record counts and per-form breakdown gathered in stat. A null stat does
	 * nothing.
	 */
	private void updateCommsTransLog(CommsImportStatistics stat) throws DAOException {
		
		if (stat == null)
			return;
		
		CommsTransLog errLog = new CommsTransLog();
		errLog.setTransmissionType(IMPORT_TRANSMISSION_ERROR_TYPE);
		errLog.setFileName(stat.getErrorFileName());
		errLog.setFileProcessStartDate(stat.getErrorFileProcessStartTime());
		errLog.setFileProcessEndDate(stat.getErrorFileProcessEndTime());
		errLog.setFileReceivedDate(stat.getErrorFileReceivedDate());
		errLog.setFileRecordCount(new Integer(stat.getErrorFileRecordCount()));
		updateErrorByFormNumber(errLog, stat);
		
		CommsTransLog rejLog = new CommsTransLog();
		rejLog.setTransmissionType(IMPORT_TRANSMISSION_REJECT_TYPE);
		rejLog.setFileName(stat.getRejectFileName());
		rejLog.setFileProcessStartDate(stat.getRejectFileProcessStartTime());
		rejLog.setFileProcessEndDate(stat.getRejectFileProcessEndTime());
		rejLog.setFileReceivedDate(stat.getRejectFileReceivedDate());
		rejLog.setFileRecordCount(new Integer(stat.getRejectFileRecordCount()));
		updateRejectByFormNumber(rejLog, stat);

		CommsTransLog mailedLog = new CommsTransLog();
		mailedLog.setTransmissionType(IMPORT_TRANSMISSION_MAILED_TYPE);
		mailedLog.setFileName(stat.getMailedFileName());
		mailedLog.setFileProcessStartDate(stat.getMailedFileProcessStartTime());
		mailedLog.setFileProcessEndDate(stat.getMailedFileProcessEndTime());
		mailedLog.setFileReceivedDate(stat.getMailedFileReceivedDate());
		mailedLog.setFileRecordCount(new Integer(stat.getMailedFileRecordCount()));
		updateMailedByFormNumber(mailedLog, stat);
		// All three logs are built before the first save, so an error while building saves none of
		// them; if a later save fails, the earlier ones stay saved.
		transDAO.save(errLog);
		transDAO.save(rejLog);
		transDAO.save(mailedLog);
	}
	
	/**
	 * Adds one CommsTransByFormNumber for each form number key in the error count table, with its
	 * count and, when a reason table exists, its joined reasons. Hashtable key order is not
	 * defined, so the order in which rows are added is not fixed.
	 */
	private void updateErrorByFormNumber(CommsTransLog errLog, CommsImportStatistics stat) {
		
		if (errLog == null || stat == null || stat.getErrorPerTypeNumberTable() == null)
			return;
		
		String formNumber = null;
		Hashtable errorReasonPerLetterTypeTable = null;
		CommsTransByFormNumber transByForm = null;
		
		Hashtable errorPerTypeNumberTable = stat.getErrorPerTypeNumberTable();
		
		Enumeration enumer = errorPerTypeNumberTable.keys();
		
		while (enumer.hasMoreElements()) {
			transByForm = new CommsTransByFormNumber();
			formNumber = (String) enumer.nextElement();
			transByForm.setFormNumber(formNumber);
			transByForm.setFormNumberRecordCount((Integer)errorPerTypeNumberTable.get(formNumber));
			
			errorReasonPerLetterTypeTable = stat.getErrorReasonPerLetterTypeTable();
			
			if (errorReasonPerLetterTypeTable != null) {
				// A form number that is missing from the reason table gives a null Set, which
				// turns into null reasons.
				transByForm.setFormNumberErrorReasons(getFormNumberErrorReasons((Set)errorReasonPerLetterTypeTable.get(formNumber)));
			}
			
			errLog.addTransByFormNumber(transByForm);
		}
	}
	
	/**
	 * Joins the set with ^ in iteration order and drops the trailing separator: {E1, E2} gives
	 * "E1^E2" or "E2^E1", depending on set order. A null or empty set gives null.
	 */
	private String getFormNumberErrorReasons(Set errorReasons) {
		
		if (errorReasons == null || errorReasons.isEmpty())
			return null;
		
		Iterator it = errorReasons.iterator();		
		StringBuffer reasons = new StringBuffer();
		
		while (it.hasNext()) {
			reasons.append(it.next()).append(ERROR_REASONS_SEPERATOR);
		}

		// Cutting off one character is enough because the separator is a single character.
		return reasons.substring(0,reasons.length()-1);
	}
	
	/**
	 * Same as updateErrorByFormNumber, but for the reject tables, and it sets reject reasons
	 * instead of error reasons.
	 */
	private void updateRejectByFormNumber(CommsTransLog rejLog, CommsImportStatistics stat) {
		
		if (rejLog == null || stat == null)
			return;
		
		String formNumber = null;
		Hashtable rejectReasonPerLetterTypeTable = null;
		CommsTransByFormNumber transByForm = null;
		
		Hashtable rejectPerTypeNumberTable = stat.getRejectPerTypeNumberTable();
		
		Enumeration enumer = rejectPerTypeNumberTable.keys();
		
		while (enumer.hasMoreElements()) {
			transByForm = new CommsTransByFormNumber();
			formNumber = (String) enumer.nextElement();
			transByForm.setFormNumber(formNumber);
			transByForm.setFormNumberRecordCount((Integer)rejectPerTypeNumberTable.get(formNumber));
			
			rejectReasonPerLetterTypeTable = stat.getRejectReasonPerLetterTypeTable();
			
			if (rejectReasonPerLetterTypeTable != null) {
				transByForm.setFormNumberRejectReasons(getFormNumberRejectReasons((Set)rejectReasonPerLetterTypeTable.get(formNumber)));
			}
			
			rejLog.addTransByFormNumber(transByForm);
		}
	}
	
	/**
	 * Same join as getFormNumberErrorReasons, with the same separator and the same null result for
	 * an empty set.
	 */
	private String getFormNumberRejectReasons(Set rejectReasons) {
		
		if (rejectReasons == null || rejectReasons.isEmpty())
			return null;
		
		Iterator it = rejectReasons.iterator();		
		StringBuffer reasons = new StringBuffer();
		
		while (it.hasNext()) {
			reasons.append(it.next()).append(ERROR_REASONS_SEPERATOR);
		}

		return reasons.substring(0,reasons.length()-1);
	}

	/**
	 * Records only the count for each form number; the mailed file has no reasons.
	 */
	private void updateMailedByFormNumber(CommsTransLog mailedLog, CommsImportStatistics stat) {
		
		if (mailedLog == null || stat == null)
			return;
		
		String formNumber = null;
		CommsTransByFormNumber transByForm = null;
		
		Hashtable mailedPerTypeNumberTable = stat.getMailedPerTypeNumberTable();
		
		Enumeration enumer = mailedPerTypeNumberTable.keys();
		
		while (enumer.hasMoreElements()) {
			transByForm = new CommsTransByFormNumber();
			formNumber = (String) enumer.nextElement();
			transByForm.setFormNumber(formNumber);
			transByForm.setFormNumberRecordCount((Integer)mailedPerTypeNumberTable.get(formNumber));
			mailedLog.addTransByFormNumber(transByForm);
		}
	}
	
    public CommsLogService getCommsLogService() {
        return commsLogService;
    }
    public void setCommsLogService(CommsLogService commsLogService) {
        this.commsLogService = commsLogService;
    }
}
