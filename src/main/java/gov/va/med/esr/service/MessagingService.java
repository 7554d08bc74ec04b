package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.impl.AddProxyPreferredFacilityException;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 *  Service for sending and processing messages.
 */
public interface MessagingService extends PaginatedSearchService
{
    /**
     * These are compile-time constants, so classes compiled against them keep the old value until
     * they are recompiled.
     */
    public static final String VOA_SUBMISSION = "VOA_SUBMISSION";
    public static final String MSDS_QUERY_RESPONSE = "MSDS_QUERY_RESPONSE";
    public static final String VBA_QUERY_RESPONSE = "VBA_QUERY_RESPONSE";
    
    public String generateControlIdentifier() throws ServiceException;

    /**
     * Declares two methods on one line: getIdentity, and getMatchingTraits, which returns a Set of
     * matches for the given traits.
     */
    public SiteIdentity getIdentity(final Person person, final VAFacility facility) throws ServiceException;public Set getMatchingTraits(final PersonIdentityTraits traits) throws ServiceException;

	/**
	 * Looks up by numeric id. getMessageLogEntry looks up by control id string, and
	 * getMessageLogEntryByBatchControlNumber by batch control number.
	 */
	public MessageLogEntry getMessageLogEntryById(final BigDecimal id) throws ServiceException;
    /**
     * Same numeric id as getMessageLogEntryById, but returns the lighter MessageLogEntryLite type.
     */
    public MessageLogEntryLite getMessageLogEntryLiteById(final BigDecimal id) throws ServiceException;

	public MessageLogEntry getMessageLogEntry(final String controlId) throws ServiceException;
    public MessageLogEntry getMessageLogEntryByBatchControlNumber(final String batchControlNumber)
            throws ServiceException;

    /**
     * Returns a Set, so each site appears at most once under its equals rule.
     */
    public Set findSitesOfRecord(final Person person) throws ServiceException;

	/**
     * Log this message...
     * @param logEntry
     * @throws ServiceException
     */
    public void logMessage(MessageLogEntry logEntry)  throws ServiceException;

    /**
     * Process an AddPerson message.
     *
     * @param person the source Person object
     * @param facility the supporting VA Facility
     * @param verificationInfo the caller's verification rules
     * @return the source person object
     * @throws ServiceException
     */
    public Person processAddPerson(Person person, VAFacility facility, VerificationInfo verificationInfo)  throws ServiceException;

    /**
     * Process a Z07 message for the source person.
     *
     * @param person the source Person object
     * @param facility the supporting VA Facility
     * @param verificationInfo the caller's verification rules
     * @return the source person object
     * @throws ServiceException
     */
    public Person processZ07(Person person, VAFacility facility, VerificationInfo verificationInfo)  throws ServiceException;

    /**
     * Process an ORU^Z05 message.
     *
     * @param person the source Person object
     * @return the source person object
     * @throws ServiceException
     */
    public Person processORUZ05( Person person ) throws ServiceException;

    /**
     * Process an ORU^Z04 message.
     *
     * @param person the source Person object
     * @return the source person object
     * @throws ServiceException
     */
    public Person processORUZ04( Person person ) throws ServiceException;

    /**
     * Process an ORU^Z12 message.
     *
     * @param person the source Person object
     * @param facility the supporting VA Facility
     * @return the source person object
     * @throws ServiceException
     *
     */
    public Person processORUZ12( Person person, VAFacility facility ) throws ServiceException;

    /**
     * Process an ORU^Z13 message.
     *
     * @param person the source Person object
     * @param facility the supporting VA Facility
     * @return the source person object
     * @throws ServiceException
     */
    public Person processORUZ13( Person person, VAFacility facility ) throws ServiceException;


    /**
     * Process an 'non-query' response Z11 message.
     *
     * @param person
     * @param verificationInfo the caller's verification rules
     * @return person The source person object
     * @throws ServiceException
     *
     */
    public Person processNonQueryZ11( Person person, VerificationInfo verificationInfo ) throws ServiceException;


    /**
     * Process a QRY^Z11 request message.
     *
     * @param person
     * @param messageInfo
     * @throws ServiceException
     */
    public void processQRYZ11( Person person, IncomingMessageInfo messageInfo ) throws ServiceException;


    /**
     * Process a QRY^Z10 request message.
     * @param person
     * @param requestId
     * @param messageInfo
     * @throws ServiceException
     *
     */
    public void processQRYZ10( Person person, Integer requestId, IncomingMessageInfo messageInfo ) throws ServiceException;

    /**
     * Trigger a QRY^Z07 request.
     * @param person source person object
     * @param facility target facility
     * @param requestId
     * @throws ServiceException
     */
    public void triggerQRYZ07( Person person, VAFacility facility, Integer requestId ) throws ServiceException;

    /**
     * Overload of triggerQRYZ07 with an includeIdentityTraits flag. The three-argument form takes
     * no such flag.
     */
    public void triggerQRYZ07( Person person, VAFacility facility, Integer requestId, boolean includeIdentityTraits ) throws ServiceException;

    /**
     * Takes a generic EntityKey rather than a PersonEntityKey, so the key type the implementation
     * accepts is not fixed by this signature.
     */
    public VAFacility findSiteLastTransmittedMsg( final EntityKey entityKey ) throws ServiceException;

    /**
     * Trigger retransmission of a previous message
     *
     */
    public void triggerRetransmission( BigDecimal msgId ) throws ServiceException;

    /**
     * Determines if a message with the given control id and sending facility has successfully
     * been processed.
     * @param messageControlId Control Id from MSH-10 of an HL7 Message.
     * @param sendingFacilityId Sending facility identifier from MSH-4 of an HL7 Message.
     * @return True if the message has been processed. False otherwise.
     */
    public boolean hasProcessedInboundMessage( String messageControlId, String sendingFacilityId ) throws ServiceException;

	/**
	 * Returns a raw List keyed by a generic EntityKey. Callers must cast the elements.
	 */
	public List findVoaAaAckLogEntryByPersonId(final EntityKey entityKey)
        throws ServiceException;

    /**
     * Trigger a QRY^Z21 message
     * @param personKey
     * @param facilityTreatingId
     * @throws ServiceException
     */
    public void triggerQRYZ21(PersonEntityKey personKey, String facilityTreatingId) throws ServiceException;

    /**
     * Process a K21 message.
     * @param person
     * @param facility
     * @param verificationInfo
     * @return the source person object
     * @throws ServiceException
     */
    public Person processK21( Person person, VAFacility facility, VerificationInfo verificationInfo ) throws ServiceException;

    /**
     * Process an inbound Trigger Broker message.
     * @param person Person containing relevant data for Trigger Broker.
     * @throws ServiceException
     */
    public void processTriggerBroker( Person person ) throws ServiceException;

    /**
     * Process a VOA submission.
     * @param person
     * @param facility
     * @param verificationInfo
     * @param requestingRelatedRecord whether the submission is requesting that a Related Record is added.
     * @param patientIdentifiers
     * @return the source person object
     * @throws ServiceException, AddProxyPreferredFacilityException
     */
    public Person processVOA( Person person,
                              VAFacility facility,
                              VerificationInfo verificationInfo,
                              boolean requestingRelatedRecord,
                              List<PatientIdentifier> patientIdentifiers) throws ServiceException, AddProxyPreferredFacilityException;

    /**
     * Convert the community documents for the given person and perform the related profile updates.
     * @param person
     */
    public boolean processCDConversion(Person person) throws ServiceException;

    /**
     * Convert only community documents and profile data updates will be omitted
     * @param person source person object
     * @return conversion has completed
     * @throws ServiceException General Exception
     */
    public boolean convertCDOnly(final Person person) throws ServiceException;

    /**
     * Post process a VOASubmission after the response has been received
     *
     * @param person source person object
     * @param messageId message id of the VOA Submission request
     * @param patientIdentifiers identifier list
     * @throws ServiceException
     */
    void postProcessVOASubmission(final Person person, String messageId, List<PatientIdentifier> patientIdentifiers) throws ServiceException, AddProxyPreferredFacilityException;

}
