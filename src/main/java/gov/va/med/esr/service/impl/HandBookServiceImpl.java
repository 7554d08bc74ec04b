/*
 * Keeps the handbook mail queue and the document receipts tied to it, along with handbook batch
 * requests, delivery preferences and their history. Every new handbook goes through queue, which
 * saves a mail queue entry and then a document receipt whose receipt string is that entry's
 * generated id. verifyDocumentReceipt, saveOnlineDocumentReceipt and findHandBookByIdentifier
 * later use that string to find the entry again. Mailing status changes are either saved directly
 * or first passed through the communication rule service. Most persistence goes through the shared
 * dao field via the private get, save and find helpers, which turn DAOException into
 * ServiceException; the other DAOs and personHelperService are injected through setters and must
 * be set before use.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.HealthBenefitPlanData;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentAccessLog;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.FileInfoDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.xml.JRPrintXmlLoader;

/**
 * Handbooks: the mail queue (one entry per handbook requested, with its mailing status; its id is the
 * receipt string of the person's document receipt), batch requests released by HandbookBulkGenerateProcess,
 * document receipts and access, delivery preferences. History is read from the *_H tables: the mail queue
 * by person through historyDAO, delivery preferences through deliveryPreferenceHistoryDAO.
 */
public class HandBookServiceImpl extends AbstractHistoricalInfoServiceImpl implements HandBookService {

	private static final long serialVersionUID = -3894312071563822401L;

	/** job name pattern of the handbook mailing-response file jobs */
	private static final String FILE_JOBS = "HandbookMailingResponse%";

	/**
	 * Generic DAO behind get, save and find, so it stores mail queue entries, receipts, batch
	 * requests, release controls, access logs and delivery preferences alike.
	 */
	private DAOOperations dao;
	private DocumentReceiptDAO documentReceiptDao;
	private HandbookBatchRequestDAO handbookBatchRequestDAO;
	private DeliveryPreferenceDAO deliveryPreferenceDAO;
	private FileInfoDAO fileInfoDAO;
	/**
	 * Used only by the two delivery-preference history methods, which hand it to the inherited
	 * history helpers.
	 */
	private HistoryDAO deliveryPreferenceHistoryDAO;
	private PersonHelperService personHelperService;
	/**
	 * Base folder that getVBRFileLocation joins with a directory name; while it is null, the
	 * joined path is just the directory name.
	 */
	private String vbrFileLocation;

	public List getHandbookInformation(String personId) throws ServiceException {
		// The person id text is parsed as a BigDecimal, so a non-numeric id throws
		// NumberFormatException rather than ServiceException.
		return find("handBookMailQueue_byPersonId", "personId", new BigDecimal(personId));
	}

	/**
	 * @return the person's newest mail queue entry, or an empty list
	 */
	public List getLatestHandbookInformation(String personId) throws ServiceException {
		List all = getHandbookInformation(personId);
		// Relies on the named query returning the newest entry first; subList gives a view of the
		// query result, not a copy.
		return all.isEmpty() ? all : all.subList(0, 1);
	}

	public List getRawProfileData(String personId, int systemId) throws ServiceException {
		throw new ServiceException("getRawProfileData: what raw profile data of a person and system is cannot be worked out from the code");
	}

	public List findHandbookEntriesByPersonId(String personId) throws ServiceException {
		return find("handBookMailQueue_statusesByPersonId", "personId", new BigDecimal(personId));
	}

	/**
	 * @return the person's entries of that template not yet answered by CMS (no mailing status type)
	 */
	public List findHandbookEntriesInSendToCMSByPersonByTemp(Person person, ComLetterTemplateType template) throws ServiceException {
		// The person's key value is turned back into a BigDecimal to match the person id parameter
		// type that the other mail queue queries use.
		return find("handBookMailQueue_unsentByPersonAndTemplate", new String[] { "personId", "template" }, new Object[] {
				new BigDecimal(person.getPersonEntityKey().getKeyValueAsString()), template });
	}

	public List findHandbookEntriesInSendSatusByPersonId(BigDecimal personId, String sendStatus) throws ServiceException {
		return find("handBookMailQueue_byPersonAndStatus", new String[] { "personId", "status" }, new Object[] { personId, sendStatus });
	}

	/**
	 * @return the newest entry of the person whose address CMS rejected (returned mail), or an empty list
	 */
	public List lastHandbookReturnPostOffice(String icnChecksum) throws ServiceException {
		// personIdForIcn throws ServiceException when the checksum maps to no person, so an
		// unknown person is an error here, not an empty list.
		List found = find("handBookMailQueue_byPersonAndStatus", new String[] { "personId", "status" }, new Object[] {
				personIdForIcn(icnChecksum), HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode() });
		return found.isEmpty() ? found : found.subList(0, 1);
	}

	/**
	 * Runs the handbook events of the person (a new preferred facility may call for a handbook) and saves.
	 */
	public void triggerHandBookPFInsert(String personId) throws ServiceException {
		// The person is loaded, changed by the event rules and then saved, in that order; saving
		// before the rules run would persist nothing they add.
		Person person = getPersonService().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(personId));
		getEventRuleService().manageHandBookEvents(person);
		getPersonService().save(person);
	}

	/**
	 * @return the letter templates that have a handbook release control (same code)
	 */
	public List findHandbookTemplate() throws ServiceException {
		return find("handBookTemplates", new String[0], new Object[0]);
	}

	public void recordDocumentAccess(BigDecimal documentId) throws Exception {
		// Logs who opened a document and when; the user name comes from the current security
		// context, so a logged-in user is needed.
		DocumentAccessLog log = new DocumentAccessLog();
		log.setFileId(documentId);
		log.setAccessDate(new Date());
		log.setAccessedBy(SecurityContextHelper.getUserName(SecurityContextHelper.getCurrentUser()));
		dao.saveObject(log);
	}

	public void saveHandBookMailQueue(HandBookMailQueue mailQueue) throws ServiceException {
		// A bare entry gets an empty status object, so it is always saved with one; statusOf does
		// the same lazily for status changes.
		if (mailQueue.getHandBookMailStatus() == null)
			mailQueue.setHandBookMailStatus(new HandBookMailStatus());
		save(mailQueue);
	}

	public List getHandbookMailQueueHistory(BigDecimal documentId) throws ServiceException {
		return find("handBookMailQueueHistory_byQueue", "mailQueueId", documentId);
	}

	public List getHandbookMailQueueCommentHistory(BigDecimal mailQueueId) throws ServiceException {
		return find("handBookMailQueueHistory_comments", "mailQueueId", mailQueueId);
	}

	public List getHandBookMailStatusHistory(BigDecimal mailQueueId) throws ServiceException {
		return find("handBookMailStatusHistory_byQueue", "mailQueueId", mailQueueId);
	}

	public void changeHandbookMailingStatus(HandBookMailQueue mailQueue, HandBookMailStatusType status) throws ServiceException {
		// Saves straight away without the communication rules; saveHandbookMailStatus is the
		// variant that runs them.
		statusOf(mailQueue).setStatusType(status);
		save(mailQueue);
	}

	public List getHandBookBatchRequests() throws ServiceException {
		try {
			return handbookBatchRequestDAO.getHandBookBatchRequests();
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(Date auditDate) throws ServiceException {
		throw new ServiceException("getHandbookBatchRequestStatistics: the content of batch request statistics is not in the code");
	}

	public List getHandbookBatchFileStatistics(Date auditDate) throws ServiceException {
		throw new ServiceException("getHandbookBatchFileStatistics: the content of batch file statistics is not in the code");
	}

	public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(Date beginDate, Date endDate, Date auditDate)
			throws ServiceException {
		throw new ServiceException("getHandbookBatchFileProcessStatistics: the content of batch file process statistics is not in the code");
	}

	/**
	 * @return the days on which a handbook mailing-response file job ran
	 */
	public List<Date> getHandbookBatchFileProcessDateList() throws ServiceException {
		// All three file-process queries share FILE_JOBS as their jobs parameter, so they look at
		// the same set of jobs.
		return find("handbookFileProcess_dates", "jobs", FILE_JOBS);
	}

	public Date getHandbookBatchFileProcessMaxJobEndDate(Date currentDate) throws ServiceException {
		// Null when no matching job ended on that day, because first returns null for an empty
		// result.
		return (Date) first(find("handbookFileProcess_maxEnd", new String[] { "jobs", "day" }, new Object[] { FILE_JOBS, currentDate }));
	}

	public Date getHandbookBatchFileProcessMinJobStartDate(Date currentDate) throws ServiceException {
		return (Date) first(find("handbookFileProcess_minStart", new String[] { "jobs", "day" }, new Object[] { FILE_JOBS, currentDate }));
	}

	public List getNewHandBookBatchRequestIds() throws ServiceException {
		try {
			return handbookBatchRequestDAO.getNewHandBookBatchRequestIds();
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public HandBookBatchRequest getHandbookBatchRequestEntry(EntityKey entityKey) throws ServiceException {
		return (HandBookBatchRequest) get(entityKey);
	}

	public void updateHandBookBatchRequestStatus(HandBookBatchRequest batchRequest, HandBookRequestStatusType requestStatusType)
			throws ServiceException {
		// The status is set on the given object, which is saved without a reload, so any other
		// unsaved changes on it are saved too.
		batchRequest.setHandBookRequestStatus(requestStatusType);
		saveHandBookBatchRequest(batchRequest);
	}

	public HandBookMailQueue getHandbookMailQueueEntry(EntityKey entityKey) throws ServiceException {
		return (HandBookMailQueue) get(entityKey);
	}

	/**
	 * Only the remarks (comments) of the stored entry change.
	 */
	public void updateRemarks(HandBookMailQueue mailQueue) throws ServiceException {
		// Reloads the stored entry so that only its comments change; every other field of the
		// passed object is ignored.
		HandBookMailQueue stored = getHandbookMailQueueEntry(mailQueue.getEntityKey());
		if (stored == null)
			throw new ServiceException("No handbook mail queue entry " + mailQueue.getEntityKey());
		stored.setComments(mailQueue.getComments());
		save(stored);
	}

	/**
	 * @param documentId the VPID of the person the handbook went to
	 * @param receiptCode the receipt string (the mail queue entry's id)
	 * @return true if that person has a receipt with that string
	 */
	public boolean verifyDocumentReceipt(String documentId, String receiptCode) throws ServiceException {
		try {
			// The code is trimmed, so surrounding spaces still match; a null code is passed to the
			// DAO as null.
			DocumentReceipt receipt = documentReceiptDao.findDocumentReceiptByReceiptString(receiptCode == null ? null : receiptCode.trim());
			// Needs an exact, case-sensitive match of the receipt's VPID to documentId. A missing
			// receipt or VPID gives false, not an error. Example: a receipt with VPID X gives true
			// for documentId X and false for Y.
			return receipt != null && receipt.getPersonVpid() != null && receipt.getPersonVpid().equals(documentId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public void saveHandBookBatchRequest(HandBookBatchRequest batchRequest) throws ServiceException {
		save(batchRequest);
	}

	/**
	 * @param icn the entry's identifier (the UID of the mailing-response files)
	 * @return the entry, or null if there is none
	 * @throws ServiceException if the identifier is not a number
	 */
	public HandBookMailQueue findHandBookByIdentifier(String icn) throws ServiceException {
		try {
			// The identifier must not be null, because it is trimmed first; only a non-numeric key
			// is turned into ServiceException.
			return getHandbookMailQueueEntry(CommonEntityKeyFactory.createHandBookMailQueueEntityKey(icn.trim()));
		} catch (NumberFormatException e) {
			throw new ServiceException("Invalid handbook identifier " + icn, e);
		}
	}

	/**
	 * Sets the status CMS reported and hands the response to the communication rules.
	 */
	public void saveHandbookMailStatus(HandBookMailQueue handBookMailQueue, HandBookMailStatusType mailStatus) throws ServiceException {
		// The status is set before handleMailingResponse so the rules see the new status; that
		// call also saves the entry.
		statusOf(handBookMailQueue).setStatusType(mailStatus);
		handleMailingResponse(handBookMailQueue);
	}

	public DocumentReceiptDAO getDocumentReceiptDao() {
		return documentReceiptDao;
	}

	public void setDocumentReceiptDao(DocumentReceiptDAO documentReceiptDao) {
		this.documentReceiptDao = documentReceiptDao;
	}

	public List findDocumentReceipts(String personId) throws ServiceException {
		try {
			// Receipts are stored by VPID, so the person id is first resolved to a VPID through
			// the person service.
			return documentReceiptDao.findDocumentReceipts(vpidOf(new BigDecimal(personId)));
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Directory findActiveVBRDirectory() throws ServiceException {
		try {
			return documentReceiptDao.getActiveVBRDirectoty();
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * @return the directory's folder under the VBR file location (setting)
	 */
	public String getVBRFileLocation(Directory vbrDirectory) {
		// Example: location /data/vbr and directory name current give /data/vbr/current, using the
		// platform separator.
		return new File(vbrFileLocation, vbrDirectory.getName()).getPath();
	}

	public void deleteDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
		try {
			documentReceiptDao.deleteDocumentReceipt(documentReceipt);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public void saveDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
		save(documentReceipt);
	}

	public void processHealthBenefitsPlanRecord(HealthBenefitPlanData data, String domainProfileId, DataFileProcessExecutionContext context)
			throws ServiceException {
		throw new ServiceException("processHealthBenefitsPlanRecord: the health benefits plan record and its processing are not in the code");
	}

	/**
	 * Queues a handbook for the person when the checks before mailing pass.
	 * @return the validation messages of those checks (empty when queued)
	 */
	public List requestHandBook(String icnChecksum, LetterTriggerIdentity trigger) throws ServiceException {
		// Throws ServiceException before any check runs if the checksum maps to no person.
		BigDecimal personId = personIdForIcn(icnChecksum);
		List messages = checkHandbookMailValidation(getPersonService().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(personId)));
		// Nothing is queued if either check fails. The VPID for the receipt comes straight from
		// the checksum, which saves a second lookup.
		if (messages.isEmpty())
			queue(personId, null, null, null, null, null, VPIDEntityKeyImpl.getLongVPID(icnChecksum));
		return messages;
	}

	/**
	 * @param currentIdentifier the person's VPID for the document receipt (looked up when null)
	 */
	public void requestHandBookMail(BigDecimal personId, ComLetterTemplateType template, String comments, String currentIdentifier,
			BigDecimal facilityId) throws ServiceException {
		// Passes no batch request and no release control, so the receipt's version number is the
		// template code, or null when there is no template.
		queue(personId, template, comments, null, null, facilityId, currentIdentifier);
	}

	/**
	 * A 400-version handbook released in a batch. Its only caller, HandbookBulkGenerateProcess, passes the batch
	 * request id (as text) and the release control id in the last two arguments, so they are read as such.
	 */
	public void request400HHandBookMail(BigDecimal personId, String template, String batchRequestId, BigDecimal releaseControlId)
			throws ServiceException {
		// The template code is looked up as a ComLetterTemplateType. The batch request id text
		// must be numeric, or NumberFormatException is thrown. The release control is loaded by
		// key. The VPID is passed as null, so queue looks it up from the person id.
		queue(personId, template == null ? null : (ComLetterTemplateType) getLookupService().getByCode(ComLetterTemplateType.class, template),
				null, batchRequestId == null ? null : new BigDecimal(batchRequestId), releaseControlId == null ? null
						: (HandBookReleaseControl) get(EntityKeyFactory.createEntityKey(releaseControlId, HandBookReleaseControl.class)), null, null);
	}

	public Address getHandBookMailingAddress(HandBookMailQueue mailQueue) throws ServiceException {
		return getHandbookAddress(mailQueue.getPersonId());
	}

	/**
	 * @return messages for a deceased person and for one without a mailing address
	 */
	public List checkHandbookMailValidation(Person person) throws ServiceException {
		List messages = new ArrayList();
		// The two checks are independent, so the result holds zero, one or two messages; a
		// deceased person without a usable address gets both.
		if (person.getDeathRecord() != null)
			messages.add(new ValidationMessage("errors.handbook.personDeceased", null));
		if (mailingAddress(person) == null)
			messages.add(new ValidationMessage("errors.handbook.noMailingAddress", null));
		return messages;
	}

	public int getEstRecordCountForBatch(String optParams) {
		try {
			// This method declares no checked exception, so DAO failures surface as
			// IllegalStateException.
			return handbookBatchRequestDAO.getEstRecordCountForBatch(optParams);
		} catch (DAOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public HandbookBatchRequestDAO getHandbookBatchRequestDAO() {
		return handbookBatchRequestDAO;
	}

	public void setHandbookBatchRequestDAO(HandbookBatchRequestDAO handbookBatchRequestDAO) {
		this.handbookBatchRequestDAO = handbookBatchRequestDAO;
	}

	/**
	 * @return the temporary correspondence address, else the permanent one, that is not marked bad; or null
	 */
	public Address getHandbookAddress(BigDecimal personId) throws ServiceException {
		return mailingAddress(getPersonService().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(personId)));
	}

	public String getICNChecksumForVpid(String vpid) throws ServiceException {
		String icn = personHelperService.getICNChecksum(vpid);
		// A VPID with no checksum is an error, so callers never receive null.
		if (icn == null)
			throw new ServiceException("No ICN checksum for VPID " + vpid);
		return icn;
	}

	public void processUndeliverableHandbook(HandBookMailQueue undeliverableMailQueue) throws ServiceException {
		// The rules run before the save, so whatever they change on the entry is persisted in the
		// same call; handleMailingResponse keeps the same order.
		getCommunicationRuleService().handleUndeliverableHandbook(undeliverableMailQueue);
		save(undeliverableMailQueue);
	}

	public void handleMailingResponse(HandBookMailQueue handbookMailQueue) throws ServiceException {
		getCommunicationRuleService().handleHandbookMailingResponse(handbookMailQueue);
		save(handbookMailQueue);
	}

	/**
	 * The batch's release size becomes the number of entries queued for it.
	 */
	public void updateBatchRequestEstCountRecord(HandBookBatchRequest batchRequest) {
		try {
			// Counts by the batch request's key value, and an empty result counts as 0. Example:
			// 250 queued entries store the release size as the text 250.
			Number count = (Number) first(find("handbookBulkGenerateProcess.countPerBatch", "batchreq_id", batchRequest.getEntityKey()
					.getKeyValue()));
			batchRequest.setBatchReleaseSize(String.valueOf(count == null ? 0 : count.intValue()));
			save(batchRequest);
		} catch (ServiceException e) {
			// ServiceException cannot be declared here, so it is rethrown unchecked with its
			// cause.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Adds a new request (no status: its handbooks are still to be generated).
	 */
	public void addHandBookBatchRequest(HandBookBatchRequest batchRequest) throws ServiceException {
		// An entry that already has a key counts as saved, so this method only creates; updates go
		// through saveHandBookBatchRequest.
		if (batchRequest.getEntityKey() != null)
			throw new ServiceException("Handbook batch request " + batchRequest.getEntityKey() + " is already saved");
		batchRequest.setHandBookRequestStatus(null);
		save(batchRequest);
	}

	/**
	 * @return the person's entries sent to the mailer (a sent date) or mailed by CMS, newest first
	 */
	public List findAnyHandbookSentOrMailedForPersonId(String icnChecksum) throws ServiceException {
		// As with the other checksum lookups, an unknown person throws rather than returning an
		// empty list.
		return find("handBookMailQueue_sentOrMailed", new String[] { "personId", "mailed" }, new Object[] { personIdForIcn(icnChecksum),
				HandBookMailStatusType.MAILED_BY_CMS.getCode() });
	}

	public DeliveryPreference findDeliveryPreferenceByPersonId(String personId) throws ServiceException {
		try {
			return deliveryPreferenceDAO.findDeliveryPreferenceByPersonId(personId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public List findDeliveryPreferenceEditableStatusByPersonId(String personId) throws ServiceException {
		throw new ServiceException("findDeliveryPreferenceEditableStatusByPersonId: what makes a delivery preference editable is not in the code");
	}

	public void saveDeliveryPreference(DeliveryPreference deliveryPreference) throws ServiceException {
		save(deliveryPreference);
	}

	public HistoricalInfo getDeliveryPreferencesHistoryByChangeTime(ChangeEvent changeEvent) throws ServiceException {
		// Both delivery-preference history methods delegate to the inherited helpers with the
		// delivery-preference history DAO.
		return getHistoryByChangeTime(deliveryPreferenceHistoryDAO, changeEvent);
	}

	public Set getDeliveryPreferencesChangeTimes(EntityKey personIdentifier) throws ServiceException {
		return getHistoryChangeTimes(deliveryPreferenceHistoryDAO, personIdentifier);
	}

	public void buildDeliveryPreference(DeliveryPreferenceInfo info, DeliveryPreference existingDeliveryPreference) throws ServiceException {
		throw new ServiceException("buildDeliveryPreference: DeliveryPreferenceInfo carries no values, so what it builds is not in the code");
	}

	public FileInfo getFileInfoById(BigDecimal fileId) throws ServiceException {
		try {
			return fileInfoDAO.getFileInfoById(fileId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * @param xmlHandBookFile a handbook laid out as JasperReports print XML
	 */
	public ByteArrayInputStream convertXmlHandBookToPDF(File xmlHandBookFile) throws ServiceException {
		try {
			// The print XML is loaded into a JasperPrint and exported to a byte array, so the
			// whole PDF is held in memory. Any failure, including a missing file, becomes
			// ServiceException.
			return new ByteArrayInputStream(JasperExportManager.exportReportToPdf(JRPrintXmlLoader.loadFromFile(xmlHandBookFile.getPath())));
		} catch (Exception e) {
			throw new ServiceException("Cannot convert " + xmlHandBookFile + " to PDF", e);
		}
	}

	/**
	 * Saves the receipt; the handbook entry it names (receipt string = entry id) then goes through the
	 * mailing-response rules.
	 */
	public void saveOnlineDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
		// The receipt is saved first, so it stays even when no entry matches its receipt string.
		saveDocumentReceipt(documentReceipt);
		// A non-numeric receipt string throws ServiceException at this point, after the save above
		// has run.
		HandBookMailQueue entry = documentReceipt.getReceiptString() == null ? null : findHandBookByIdentifier(documentReceipt
				.getReceiptString());
		if (entry != null)
			handleMailingResponse(entry);
	}

	public HandBookReleaseControl getHandBookReleaseControl(String templateCode) throws ServiceException {
		// Release controls share their codes with letter templates, so a template code selects
		// one.
		return (HandBookReleaseControl) getLookupService().getByCode(HandBookReleaseControl.class, templateCode);
	}

	/**
	 * Saves a new entry with an empty mailing status and a document receipt of the person whose receipt
	 * string is the entry's id.
	 */
	private void queue(BigDecimal personId, ComLetterTemplateType template, String comments, BigDecimal batchRequestId,
			HandBookReleaseControl releaseControl, BigDecimal facilityId, String vpid) throws ServiceException {
		// The VPID is resolved before anything is saved, so a failed lookup leaves no entry
		// behind.
		String receiptVpid = vpid != null ? vpid : vpidOf(personId);
		HandBookMailQueue entry = new HandBookMailQueue();
		entry.setPersonId(personId);
		entry.setTemplateType(template);
		entry.setComments(comments);
		entry.setBatchRequestId(batchRequestId);
		entry.setReleaseControl(releaseControl);
		entry.setFacilityId(facilityId);
		// The entry must be saved first, because its generated key becomes the receipt string
		// below.
		saveHandBookMailQueue(entry);
		DocumentReceipt receipt = new DocumentReceipt();
		receipt.setPersonVpid(receiptVpid);
		// The version number is the template code, else the release control code, else null;
		// requestHandBook passes neither, so its receipts carry null.
		receipt.setVersionNumber(template != null ? template.getCode() : releaseControl != null ? releaseControl.getCode() : null);
		// Ties the receipt to the entry: findHandBookByIdentifier parses this string back into the
		// entry key.
		receipt.setReceiptString(entry.getEntityKey().getKeyValueAsString());
		saveDocumentReceipt(receipt);
	}

	private Address mailingAddress(Person person) {
		Address temporary = person.getTemporaryCorrespondenceAddress(), permanent = person.getPermanentAddress();
		// An address counts only when it is present and has no bad-address reason. Example: a
		// temporary address marked bad and a good permanent one give the permanent one; if both
		// are marked bad, the result is null.
		return temporary != null && temporary.getBadAddressReason() == null ? temporary : permanent != null
				&& permanent.getBadAddressReason() == null ? permanent : null;
	}

	private HandBookMailStatus statusOf(HandBookMailQueue mailQueue) {
		// Creates the status object lazily, so callers can set a status type on entries that were
		// saved without one.
		if (mailQueue.getHandBookMailStatus() == null)
			mailQueue.setHandBookMailStatus(new HandBookMailStatus());
		return mailQueue.getHandBookMailStatus();
	}

	private String vpidOf(BigDecimal personId) throws ServiceException {
		return getPersonService().getVPIDByPersonId(CommonEntityKeyFactory.createPersonIdEntityKey(personId)).getVPID();
	}

	private BigDecimal personIdForIcn(String icnChecksum) throws ServiceException {
		// The checksum is converted to the long VPID form before the lookup; no key means no
		// person, which is an error.
		EntityKey key = getPersonService().getPersonIdByVPID(CommonEntityKeyFactory.createVPIDEntityKey(VPIDEntityKeyImpl.getLongVPID(icnChecksum)));
		if (key == null)
			throw new ServiceException("No person for ICN " + icnChecksum);
		return new BigDecimal(key.getKeyValueAsString());
	}

	private Object first(List list) {
		// Returns null on an empty list; callers cast the result, so null means no row, for
		// example no job on that day.
		return list.isEmpty() ? null : list.get(0);
	}

	private Object get(EntityKey key) throws ServiceException {
		try {
			// Every DAO failure becomes ServiceException with the same message and the original as
			// cause, as in save and find.
			return dao.getByKey(key);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	private void save(Object entity) throws ServiceException {
		try {
			dao.saveObject(entity);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	private List find(String query, String name, Object value) throws ServiceException {
		// Single-parameter form of the named-query helper.
		return find(query, new String[] { name }, new Object[] { value });
	}

	private List find(String query, String[] names, Object[] values) throws ServiceException {
		try {
			return dao.findByNamedQueryAndNamedParam(query, names, values);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Required: get, save, find and recordDocumentAccess all use this DAO, so they throw
	 * NullPointerException until it is set.
	 */
	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}

	public void setDeliveryPreferenceDAO(DeliveryPreferenceDAO deliveryPreferenceDAO) {
		this.deliveryPreferenceDAO = deliveryPreferenceDAO;
	}

	public void setFileInfoDAO(FileInfoDAO fileInfoDAO) {
		this.fileInfoDAO = fileInfoDAO;
	}

	public void setDeliveryPreferenceHistoryDAO(HistoryDAO deliveryPreferenceHistoryDAO) {
		this.deliveryPreferenceHistoryDAO = deliveryPreferenceHistoryDAO;
	}

	public void setPersonHelperService(PersonHelperService personHelperService) {
		this.personHelperService = personHelperService;
	}

	public void setVbrFileLocation(String vbrFileLocation) {
		this.vbrFileLocation = vbrFileLocation;
	}
}
