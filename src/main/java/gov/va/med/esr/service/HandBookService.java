package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.HealthBenefitPlanData;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Contract for handbook requests, the handbook mail queue, batch requests and their statistics,
 * document receipts and delivery preferences. It extends HistoricalInfoService, so every
 * implementation must also supply change times and history snapshots. That parent extends
 * Serializable, so implementations of this interface are serializable too. Person ids appear in
 * three forms across these methods: a String, a BigDecimal and an ICN checksum String. They are
 * not interchangeable, so callers must pass the form each method declares.
 */
public interface HandBookService  extends HistoricalInfoService {
	
	/**
	 * Get hand book information
	 * 
	 * @param personId
	 * @return
	 * @throws ServiceException 
	 * @throws DAOException 
	 */
	public List getHandbookInformation( String personId ) throws ServiceException, DAOException;

	/**
	 * Latest Hand Book Information
	 * 
	 * @param personId
	 * @return
	 * @throws ServiceException
	 * @throws DAOException
	 */
	public List getLatestHandbookInformation( String personId ) throws ServiceException, DAOException;

	
	/**
	 * Get raw profile data for a person and system.
	 * 
	 * @param personId
	 * @param systemId
	 * @return
	 */
	public List getRawProfileData( String personId, int systemId ) throws ServiceException;
	
	/**
	 * Get the hand book statuses for a given person.
	 * 
	 * @param personId
	 * @return
	 */
	public List findHandbookEntriesByPersonId( String personId ) throws ServiceException;
	
	/**
	 * Find hand book entries to send to CMS for a person and template.
	 * 
	 * @param person
	 * @param template
	 * @return
	 */
	public List findHandbookEntriesInSendToCMSByPersonByTemp(final Person person, final ComLetterTemplateType template) throws ServiceException;
	/**
	 * Unlike most lookups here, personId is a BigDecimal rather than a String. sendStatus is a
	 * plain String rather than a lookup type, so the value passed must match the status codes the
	 * implementation compares against.
	 */
	public List findHandbookEntriesInSendSatusByPersonId(final BigDecimal personId, final String sendStatus ) throws ServiceException;	
	/**
	 * Keyed by the ICN checksum, not the person id. getICNChecksumForVpid maps a VPID to this key.
	 * Results come back as a List rather than a single entry.
	 */
	public List lastHandbookReturnPostOffice(final String icnChecksum) throws ServiceException;

	/**
	 * Update the appropriate domain classes to setup a temp trigger.
	 * 
	 * @param personId
	 */
	public void triggerHandBookPFInsert( String personId ) throws ServiceException;

	/**
	 * Hand book tools. 
	 * Search for Handbook templates.
	 * 
	 * @return
	 */
	public List findHandbookTemplate() throws ServiceException;
	
	/**
	 * Record that a document has been accessed.
	 * 
	 * @param documentId
	 * @throws Exception
	 */
	public void recordDocumentAccess( final BigDecimal documentId ) throws Exception;
	
	/**
	 * Save information to the hand book mail queue.
	 * 
	 * @param mailQueue
	 */
	public void saveHandBookMailQueue( final HandBookMailQueue mailQueue ) throws ServiceException;
	
	/**
	 * Get the trail of saved history trail
	 * 
	 * @param documentId
	 * @return
	 * @throws ServiceException
	 */
	public List getHandbookMailQueueHistory( final BigDecimal documentId ) throws ServiceException;

	/**
	 * Gets all saved history trail that are associated with the comment
	 * 
	 * @param mailQueueId
	 * @return
	 */
	public List getHandbookMailQueueCommentHistory( final BigDecimal mailQueueId ) throws ServiceException;
	
	/**
	 * Keyed by mail queue id, like getHandbookMailQueueCommentHistory. getHandbookMailQueueHistory
	 * is keyed by document id instead, so both take a BigDecimal but expect different ids.
	 */
	public List getHandBookMailStatusHistory( final BigDecimal mailQueueId ) throws ServiceException;
	
	/**
	 * Update hand book mailing status
	 * 
	 * @param mailQueue
	 * @param status
	 * @throws ServiceException
	 */
	public void changeHandbookMailingStatus( final HandBookMailQueue mailQueue, 
								             final HandBookMailStatusType status ) throws ServiceException;
	
	/**
	 * Get all the handbook batch requests.
	 * 
	 * @return A list of handbook batch requests.
	 */
	public List getHandBookBatchRequests() throws ServiceException;

	/**
	 * Get handbook batch request statistics for a specific audit date.
	 */
	public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics( Date auditDate ) throws ServiceException;
	
	/**
	 * Get handbook batch file statistics for a specific audit date.
	 * Multiple generated statistics are returned in a collection 
	 */
	public List getHandbookBatchFileStatistics( Date auditDate ) throws ServiceException;
	
	/**
	 * Get handbook batch file process statistics between beginDate and endDate
	 * for a specific audit date.
	 */
	public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics( Date beginDate, Date endDate, Date auditDate ) throws ServiceException;

	/**
	 * Get the handbook batch file process dates.
	 * 
	 * @return A list of handbook batch file process dates.
	 */
	public List<Date> getHandbookBatchFileProcessDateList() throws ServiceException;
	
	/**
	 * Get max job end date for given date.
	 * 
	 * @return The max job end date.
	 */
	public Date getHandbookBatchFileProcessMaxJobEndDate(Date currentDate) throws ServiceException;

	/**
	 * Get min job start date for given date.
	 * 
	 * @return The min job start date.
	 */
	public Date getHandbookBatchFileProcessMinJobStartDate(Date currentDate) throws ServiceException;
	
	/**
	 * Get all the handbook batch requests with ids that corresponds 
	 * to mail queue entries that are new.
	 * 
	 * @return  A list of handbook batch request ids.
	 */
	public List getNewHandBookBatchRequestIds() throws ServiceException;
	
	/**
	 * Get saved (persistable) batch request entry.
	 * 
	 * @param entityKey
	 * @return
	 * @throws ServiceException
	 */
	public HandBookBatchRequest getHandbookBatchRequestEntry( final EntityKey entityKey ) throws ServiceException;
	
	/**
	 * Update the status for one or more handbook batch requests.
	 * 
	 * @param batchRequest and batch entries status 
	 * @throws ServiceException
	 */
	public void updateHandBookBatchRequestStatus( final HandBookBatchRequest batchRequest, final HandBookRequestStatusType requestStatusType ) throws ServiceException;
	
	/**
	 * Get saved (persisted) handbook mail.(mail Queue) entry
	 * 
	 * @param entityKey
	 * @return
	 * @throws ServiceException
	 */
	public HandBookMailQueue getHandbookMailQueueEntry( final EntityKey entityKey ) throws ServiceException;

	/**
	 * Save any user entered remarks for a mail queue entry.
	 * 
	 * @param mailQueue
	 */
	public void updateRemarks( final HandBookMailQueue mailQueue ) throws ServiceException;	

	/**
	 * Verify if a document has been received by the user receiving it.
	 * 
	 * @param documentId
	 * @param receiptCode
	 * @return
	 */
	public boolean verifyDocumentReceipt(final String documentId, final String receiptCode) throws ServiceException;
	
	/**
	 * Save a handbook batch request.
	 * 
	 * @param batchRequest
	 */
	public void saveHandBookBatchRequest( final HandBookBatchRequest batchRequest ) throws ServiceException;
	
	/**
	 * Find a handbook mail entry by identifier.
	 * 
	 * @param icn
	 * @return the matching handbook mail queue entry
	 * @throws ServiceException
	 */
	public HandBookMailQueue findHandBookByIdentifier( final String icn ) throws ServiceException;
	
	/**
	 * Save changes to the hand book status.
	 * 
	 * @param handBookMailQueue
	 * @param mailStatus
	 * @throws ServiceException
	 */
	public void saveHandbookMailStatus( final HandBookMailQueue handBookMailQueue, 
							  			final HandBookMailStatusType mailStatus) throws ServiceException;
	
	/**
	 * 
	 * @return The document receipt data source for this service.
	 */
	public DocumentReceiptDAO getDocumentReceiptDao();
	
	/**
	 * Paired with getDocumentReceiptDao so the document receipt data access object can be wired in
	 * from outside the implementation.
	 */
	public void setDocumentReceiptDao( final DocumentReceiptDAO documentReceiptDao );

	/**
	 * Find all document receipts for a given personId
	 * 
	 * @param personId
	 * @return
	 * @throws ServiceException
	 */
	public List findDocumentReceipts( final String personId ) throws ServiceException;
	
	/**
	 * Find the active VBR directory.
	 * 
	 * @return
	 * @throws ServiceException
	 */
	public Directory findActiveVBRDirectory() throws ServiceException;

	/**
	 * Constructs VBR file location for the given directory. 
	 * 
	 * @param vbrDirectory
	 * @return
	 */
	public String getVBRFileLocation( final Directory vbrDirectory );
	
	/**
	 * Delete a saved document receipt entry
	 * @param documentReceipt
	 * @throws ServiceException
	 */
	public void deleteDocumentReceipt( final DocumentReceipt documentReceipt ) throws ServiceException;
	
	/**
	 * Save a document receipt entry
	 * @param documentReceipt
	 * @throws ServiceException
	 */
	public void saveDocumentReceipt( final DocumentReceipt documentReceipt ) throws ServiceException;

	/**
	 * Process a health benefits plan record.
	 * 
	 * @param data
	 * @param domainProfileId
 	 * @param context
	 * @throws ServiceException
	 */
	public void processHealthBenefitsPlanRecord( final HealthBenefitPlanData data, 
									             final String domainProfileId,
									             final DataFileProcessExecutionContext context )throws ServiceException;
	/**
	 * Request a hand book
	 * 
	 * @param icnChecksum
	 * @param trigger
	 * @throws ServiceException
	 */
	public List requestHandBook( final String icnChecksum, LetterTriggerIdentity trigger ) throws ServiceException;
		
	/**
	 * Request a Hand Book mail by ComLetterTemplateType 
	 * 
	 * @param personId
	 * @param template
	 * @param comments
	 * @param currentIdentifier
	 * @param facilityId
	 * @throws ServiceException
	 */
	public void requestHandBookMail( final BigDecimal personId,  
						             final ComLetterTemplateType template,
						             final String comments,
						             final String currentIdentifier,
						             final BigDecimal facilityId ) throws ServiceException;
	
	/**
	 * Use current 400 version hand book requests
	 * 
	 * @param personId
	 * @param template
	 * @param comments
	 * @param facilityId
	 * @throws ServiceException
	 */
	public void request400HHandBookMail( final BigDecimal personId,  
						                 final String template,
						                 final String comments, 
						                 final BigDecimal facilityId) throws ServiceException;

	
	
	/**
	 * Get a valid mailing address for a Handbook.
	 * 
	 * @param mailQueue
	 * @return
	 */
	Address getHandBookMailingAddress(final HandBookMailQueue mailQueue)
			throws ServiceException;
		
	/**
	 * Perform validation before sending a handbook to a person.
	 * @param person
	 * @return
	 * @throws ServiceException
	 */
	public List checkHandbookMailValidation(Person person) throws ServiceException;
	
	/**
	 * Determine the number of EST records for a given batch.
	 * 
	 * @param optParams optional parameters
	 * @return
	 */
	public int getEstRecordCountForBatch( String optParams );

	/**
	 * Exposes the batch request data access object directly. Work done through it bypasses service
	 * methods such as saveHandBookBatchRequest and updateHandBookBatchRequestStatus.
	 */
	public HandbookBatchRequestDAO getHandbookBatchRequestDAO();

	/**
	 * Counterpart setter, so the batch request data access object can be injected.
	 */
	public void setHandbookBatchRequestDAO(
			HandbookBatchRequestDAO handbookBatchRequestDAO);
	
	/**
	 * Takes a person id, whereas getHandBookMailingAddress takes a mail queue entry. Both return
	 * an Address.
	 */
	public Address getHandbookAddress(BigDecimal personId) throws ServiceException;
	
	/**
	 * Produces the ICN checksum key expected by requestHandBook, lastHandbookReturnPostOffice and
	 * findAnyHandbookSentOrMailedForPersonId, starting from a VPID.
	 */
	public String getICNChecksumForVpid(String vpid) throws ServiceException;
	
	/**
	 * Process an undeliverable handbook mail queue entry.
	 */
	public void processUndeliverableHandbook( final HandBookMailQueue undeliverableMailQueue ) throws ServiceException;
	
	/**
	 * Update Handbook send status; That is Delivered, Undeliverable and Returned mail
	 * 
	 * @param handbookMailQueue
	 * @throws ServiceException
	 */
	public void handleMailingResponse( final HandBookMailQueue handbookMailQueue ) throws ServiceException;
	
	/**
	 * Update the EST record count of a handbook batch request.
	 * 
	 * @param batchRequest
	*/
	public void updateBatchRequestEstCountRecord( final HandBookBatchRequest batchRequest );
	
	 /**
 	 * Add a handbook batch request.
 	 * 
 	 * @param batchRequest one batch request.
 	 **/
 	public void addHandBookBatchRequest( final HandBookBatchRequest batchRequest ) throws ServiceException;
 	
 	/**
 	 * Find any handbook sent or mailed for a personId
 	 * 
 	 * @param icnChecksum
 	 * @return
 	 * @throws ServiceException
 	 */
 	public List findAnyHandbookSentOrMailedForPersonId(final String icnChecksum) throws ServiceException;
	
 	//*********************************** Delivery Preference ************************************
 	/**
	 * Returns the Delivery Preference of a person
	 * 
	 * @param personId
	 * @return
	 */
	public DeliveryPreference findDeliveryPreferenceByPersonId(String personId) throws ServiceException;
	
	/**
	 * Returns a List rather than a single flag or preference. Like
	 * findDeliveryPreferenceByPersonId, it takes the person id as a String.
	 */
	public List findDeliveryPreferenceEditableStatusByPersonId(String personId) throws ServiceException;
	

	/**
	 * Save the delivery preference.
	 * 
	 * @param deliveryPreference
	 */
	public void saveDeliveryPreference (DeliveryPreference deliveryPreference) throws ServiceException;
	
	/**
	 * Get delivery preference history by change time.
	 * 
	 * @param changeEvent
	 * @return
	 * @throws ServiceException
	 */
	public HistoricalInfo getDeliveryPreferencesHistoryByChangeTime(ChangeEvent changeEvent) throws ServiceException;
	
	/**
	 * Get change times of all delivery preferences that were recorded for a given person.
	 * 
	 * @param personIdentifier
	 * @return
	 * @throws ServiceException
	 */
	public Set getDeliveryPreferencesChangeTimes(EntityKey personIdentifier) throws ServiceException;
	
	/**
	 * This method builds DeliveryPreference domain object from transfer object,
	 * using the existing delivery preference.
	 * 
	 * @param info
	 * @param existingDeliveryPreference
	 * @throws ServiceException
	 */
	public void buildDeliveryPreference ( DeliveryPreferenceInfo info,
										  DeliveryPreference existingDeliveryPreference ) throws ServiceException;	
	
	
	/**
	 * Get file information.
	 * 
	 * @param fileId
	 * @return
	 * @throws ServiceException
	 */
	public FileInfo getFileInfoById(BigDecimal fileId) throws ServiceException;
	
	/**
	 * convert xml to PDF handbook.
	 * @param xmlHandBookFile
	 * @return
	 * @throws ServiceException
	 */
	public ByteArrayInputStream convertXmlHandBookToPDF(File xmlHandBookFile) throws ServiceException;
	
	/**
	 * Add a document receipt entry and process handbook receipt
	 * 
	 * @param documentReceipt
	 * @throws ServiceException
	 */
	public void saveOnlineDocumentReceipt( final DocumentReceipt documentReceipt ) throws ServiceException;
	
	/**
	 * Return Hand Book Release Control info for a requested hand book template.
	 * 
	 * @param templateCode hand book template code
	 * @return HandBookReleaseControl
	 * @throws ServiceException
	 */
	public HandBookReleaseControl getHandBookReleaseControl(String templateCode) throws ServiceException;

}
