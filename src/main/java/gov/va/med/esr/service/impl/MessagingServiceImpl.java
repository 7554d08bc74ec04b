/*
 * Handles the person side of site messaging. Inbound messages are matched to the person on file,
 * run through the enrollment and event rule services, merged and saved, while outbound requests
 * are built by the private event helper and handed to the trigger router. The message log DAO
 * records logged messages and supplies control identifier, retransmission and duplicate checks.
 * The identity index, reached through the person service delegate, tells which sites know a
 * person. Inbound handlers differ mainly in which facility and verification info they pass to the
 * shared process method.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.TargetedPersonTriggerEvent;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.service.trigger.TriggerRouter;
import gov.va.med.ps.model.PatientIdentifier;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * Sends and processes the messages exchanged with the sites: the message log, the sites that know
 * a person (from the identity index), inbound messages run through the rule services and merged onto
 * the person on file, and outbound messages sent as trigger events through the trigger router.
 */
public class MessagingServiceImpl extends AbstractRuleAwareServiceImpl implements MessagingService {

	/**
	 * Acknowledgement type stored on a VOA submission entry once postProcessVOASubmission accepts
	 * it.
	 */
	private static final String ACK_ACCEPTED = "AA";

	private MessageLogEntryDAO messageLogEntryDAO;
	private MergeRuleService mergeRuleService;
	private TriggerRouter triggerRouter;
	/**
	 * Shared counter for control identifiers, guarded by the synchronized
	 * generateControlIdentifier; it lives in memory only and starts over at 0 with each new
	 * instance, so uniqueness rests on the log check in that method.
	 */
	private int sequence = 0;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(messageLogEntryDAO, "A message log entry DAO must be configured");
		Validate.notNull(mergeRuleService, "A merge rule service must be configured");
		Validate.notNull(triggerRouter, "A trigger router must be configured");
	}

	/**
	 * @return a control identifier (MSH-10, at most 20 characters) no logged message has: the time to
	 *         the second and a sequence number
	 */
	public synchronized String generateControlIdentifier() throws ServiceException {
		String id;
		// Retries with the next sequence number until no log entry has the id; the id is not
		// reserved, so it stays unique only if nothing else logs the same id before the caller
		// does.
		do {
			// Wraps from 999999 back to 0, which keeps the suffix at six digits.
			sequence = (sequence + 1) % 1000000;
			// Example: sequence 42 gives the 14 timestamp digits followed by 000042, 20 characters
			// in all.
			id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + StringUtils.leftPad(String.valueOf(sequence), 6, '0');
		} while (getMessageLogEntry(id) != null);
		return id;
	}

	/**
	 * @return the person's identity at the facility, or null when the facility does not know the person
	 */
	public SiteIdentity getIdentity(final Person person, final VAFacility facility) throws ServiceException {
		// A null facility throws IllegalArgumentException, and a null person throws the same in
		// sites.
		Validate.notNull(facility, "A facility must not be null");
		for (Iterator i = sites(person).iterator(); i.hasNext();) {
			SiteIdentity site = (SiteIdentity) i.next();
			// Sites match on facility code, not station number; a site with no facility is skipped
			// and the first match wins.
			if (site.getVaFacility() != null && StringUtils.equals(facility.getCode(), site.getVaFacility().getCode()))
				return site;
		}
		return null;
	}

	public Set getMatchingTraits(final PersonIdentityTraits traits) throws ServiceException {
		return getPsDelegateService().search(traits);
	}

	public MessageLogEntry getMessageLogEntryById(final BigDecimal id) throws ServiceException {
		try {
			return messageLogEntryDAO.getById(id);
		} catch (DAOException e) {
			// DAO failures here and in the other log readers are rethrown as ServiceException
			// carrying the DAO's message.
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public MessageLogEntryLite getMessageLogEntryLiteById(final BigDecimal id) throws ServiceException {
		try {
			return messageLogEntryDAO.getMessageLogEntryLiteById(id);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public MessageLogEntry getMessageLogEntry(final String controlId) throws ServiceException {
		try {
			return messageLogEntryDAO.getByControlId(controlId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public MessageLogEntry getMessageLogEntryByBatchControlNumber(final String batchControlNumber) throws ServiceException {
		try {
			return messageLogEntryDAO.getByBatchControlId(batchControlNumber);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * @return the facilities (VAFacility) of the sites the identity index says know the person
	 */
	public Set findSitesOfRecord(final Person person) throws ServiceException {
		// A set, so a facility reported by several site identities appears once, as far as
		// VAFacility equality allows.
		Set facilities = new HashSet();
		for (Iterator i = sites(person).iterator(); i.hasNext();) {
			VAFacility facility = ((SiteIdentity) i.next()).getVaFacility();
			if (facility != null)
				facilities.add(facility);
		}
		return facilities;
	}

	private Set sites(Person person) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		// A person without a VPID key gets an empty set and the index is not called.
		return person.getVPIDEntityKey() == null ? Collections.EMPTY_SET : getPsDelegateService().getSites(person.getVPIDEntityKey());
	}

	/**
	 * Stores the entry; one without a transmission date is sent now.
	 */
	public void logMessage(MessageLogEntry logEntry) throws ServiceException {
		Validate.notNull(logEntry, "A message log entry must not be null");
		// A date that is already present is kept, so a re-logged entry, such as a retransmitted
		// one, keeps its first transmission date.
		if (logEntry.getTransmissionDate() == null)
			logEntry.setTransmissionDate(new Date());
		try {
			messageLogEntryDAO.saveObject(logEntry);
		} catch (DAOException e) {
			throw new ServiceException("Failed to log the message " + logEntry.getControlIdentifier(), e);
		}
	}

	/**
	 * A person the records do not hold yet is added as a new veteran; else the message is processed
	 * onto the person on file.
	 */
	public Person processAddPerson(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		// The person on file is sought by entity key first, then by identity traits; with neither,
		// the person counts as new.
		Person onFile = person.getEntityKey() != null ? onFile(person) : person.getIdentityTraits() == null ? null
				: getPersonService().find(person.getIdentityTraits());
		if (onFile != null) {
			// Copying the on-file id onto the incoming person lets process find the same record
			// through onFile.
			person.setIdentifier((BigDecimal) onFile.getEntityKey().getKeyValue());
			return process(person, facility, verificationInfo);
		}
		// New veterans are not merged: the rules run on the incoming person itself, which is then
		// saved as a new record.
		getEligibilityFactorRuleService().manageNewVeteranFromAddPerson(person, null);
		getEventRuleService().processMessageEvents(person, facility, verificationInfo, true);
		return getPersonService().save(person);
	}

	public Person processZ07(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException {
		return process(person, facility, verificationInfo);
	}

	public Person processORUZ05(Person person) throws ServiceException {
		return process(person, null, null);
	}

	public Person processORUZ04(Person person) throws ServiceException {
		return process(person, null, null);
	}

	public Person processORUZ12(Person person, VAFacility facility) throws ServiceException {
		return process(person, facility, null);
	}

	public Person processORUZ13(Person person, VAFacility facility) throws ServiceException {
		return process(person, facility, null);
	}

	/**
	 * The eligibilities a site sends unasked are processed onto the person on file.
	 */
	public Person processNonQueryZ11(Person person, VerificationInfo verificationInfo) throws ServiceException {
		Person onFile = onFile(person);
		// Unlike process, this path uses processReceivedEligibilities and the two-argument
		// processMessageEvents, with no facility.
		getEnrollmentRuleService().processReceivedEligibilities(person, onFile, verificationInfo, true);
		merge(person, onFile);
		getEventRuleService().processMessageEvents(onFile, verificationInfo);
		return getPersonService().save(onFile);
	}

	/**
	 * Answers a site's eligibility query with the person's eligibility (Z11) to the querying site.
	 */
	public void processQRYZ11(Person person, IncomingMessageInfo messageInfo) throws ServiceException {
		// Target sites stay null and identity traits are left out; only the incoming message info
		// is added to the event.
		TargetedPersonTriggerEvent event = event(onFile(person), null, PersonTrigger.DataType.ELIGIBILITY, false);
		event.setIncomingMessageInfo(messageInfo);
		triggerRouter.processTriggerEvent(event);
	}

	public void processQRYZ10(Person person, Integer requestId, IncomingMessageInfo messageInfo) throws ServiceException {
		throw new ServiceException("processQRYZ10: what a Z10 query answers cannot be worked out from the code");
	}

	public void triggerQRYZ07(Person person, VAFacility facility, Integer requestId) throws ServiceException {
		// Leaves the identity traits out of the event.
		triggerQRYZ07(person, facility, requestId, false);
	}

	/**
	 * Asks the facility for the person's data (Z07); the request id goes as the event's payload.
	 */
	public void triggerQRYZ07(Person person, VAFacility facility, Integer requestId, boolean includeIdentityTraits) throws ServiceException {
		Validate.notNull(facility, "A facility must not be null");
		TargetedPersonTriggerEvent event = event(person, Collections.singleton(facility), PersonTrigger.DataType.ELIGIBILITY, includeIdentityTraits);
		// The request id is attached as the event payload, with the one facility as the only
		// target.
		event.setPayload(requestId);
		triggerRouter.processTriggerEvent(event);
	}

	/**
	 * @param entityKey the person id
	 * @return the facility the person's last logged message went to, or null
	 */
	public VAFacility findSiteLastTransmittedMsg(final EntityKey entityKey) throws ServiceException {
		try {
			String station = messageLogEntryDAO.findSiteLastTransmittedMsg(entityKey);
			// A null station from the DAO gives null; a station that no facility has raises
			// UnknownLookupCodeException from the lookup service.
			return station == null ? null : getLookupService().getVaFacilityByStationNumber(station);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Sends the logged message's person data again to its facility and counts the retransmission.
	 */
	public void triggerRetransmission(BigDecimal msgId) throws ServiceException {
		MessageLogEntry entry = getMessageLogEntryById(msgId);
		// An entry lacking a person or a facility cannot be resent and is reported as missing.
		if (entry == null || entry.getPersonId() == null || entry.getVaFacility() == null)
			throw new ServiceException("No message to retransmit: " + msgId);
		Person person = getPersonService().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(entry.getPersonId()));
		if (person == null)
			throw new ServiceException("No person " + entry.getPersonId() + " for message " + msgId);
		// The event goes out before the count is raised, so a failed send leaves the count
		// unchanged.
		triggerRouter.processTriggerEvent(event(person, Collections.singleton(entry.getVaFacility()), PersonTrigger.DataType.ELIGIBILITY, false));
		// Example: a null count becomes 1 and a count of 2 becomes 3; logMessage then saves the
		// same entry, keeping its transmission date.
		entry.setRetransmissionCount(new Integer(entry.getRetransmissionCount() == null ? 1 : entry.getRetransmissionCount().intValue() + 1));
		logMessage(entry);
	}

	public boolean hasProcessedInboundMessage(String messageControlId, String sendingFacilityId) throws ServiceException {
		try {
			return messageLogEntryDAO.hasProcessedInboundMessage(messageControlId, sendingFacilityId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public List findVoaAaAckLogEntryByPersonId(final EntityKey entityKey) throws ServiceException {
		try {
			return messageLogEntryDAO.findVoaAaAckLogEntryByPersonId(entityKey);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Asks the facility treating the person (by station number) for the person's data.
	 */
	public void triggerQRYZ21(PersonEntityKey personKey, String facilityTreatingId) throws ServiceException {
		Person person = getPersonOnFile(personKey);
		// The facility is found by station number; an unknown one throws before any event is sent,
		// and the event carries identity traits.
		VAFacility facility = getLookupService().getVaFacilityByStationNumber(facilityTreatingId);
		triggerRouter.processTriggerEvent(event(person, Collections.singleton(facility), PersonTrigger.DataType.ELIGIBILITY, true));
	}

	public Person processK21(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException {
		return process(person, facility, verificationInfo);
	}

	/**
	 * Sends the person's eligibility to every site that knows the person.
	 */
	public void processTriggerBroker(Person person) throws ServiceException {
		Person onFile = onFile(person);
		// Message events run on the on-file person before the sites are looked up, and no event is
		// sent when the index knows no site.
		getEventRuleService().processMessageEvents(onFile);
		Set sites = findSitesOfRecord(onFile);
		if (!sites.isEmpty())
			triggerRouter.processTriggerEvent(event(onFile, sites, PersonTrigger.DataType.ELIGIBILITY, false));
	}

	/**
	 * Processes the submitted form onto the person on file, logs the submission and post-processes it.
	 * 
	 * @param requestingRelatedRecord whether the person's preferred facility is to get a patient record
	 * @throws AddProxyPreferredFacilityException when that patient record cannot be added
	 */
	public Person processVOA(Person person, VAFacility facility, VerificationInfo verificationInfo, boolean requestingRelatedRecord,
			List<PatientIdentifier> patientIdentifiers) throws ServiceException, AddProxyPreferredFacilityException {
		// The person on file is read before any change so that its key can be logged below.
		Person onFile = onFile(person);
		if (requestingRelatedRecord && person.getPreferredFacility() != null) {
			try {
				// A failure to add the correlation is rethrown as
				// AddProxyPreferredFacilityException, which stops the submission before anything
				// is processed or logged.
				getPersonService().addPreferredFacilityCorrelation(person, patientIdentifiers);
			} catch (ServiceException e) {
				throw new AddProxyPreferredFacilityException("The preferred facility patient record was not added", e);
			}
		}
		Person saved = process(person, facility, verificationInfo);
		MessageLogEntry entry = new MessageLogEntry();
		// The entry is logged before post-processing because postProcessVOASubmission reads it
		// back from the log by this control identifier.
		entry.setControlIdentifier(generateControlIdentifier());
		entry.setPersonId((BigDecimal) onFile.getEntityKey().getKeyValue());
		entry.setVaFacility(facility);
		entry.setType((MessageType) getLookupService().getByCode(MessageType.class, VOA_SUBMISSION));
		logMessage(entry);
		postProcessVOASubmission(saved, entry.getControlIdentifier(), patientIdentifiers);
		return saved;
	}

	/**
	 * Marks the submission accepted and runs the post-submission events on the person.
	 */
	public void postProcessVOASubmission(final Person person, String messageId, List<PatientIdentifier> patientIdentifiers)
			throws ServiceException, AddProxyPreferredFacilityException {
		MessageLogEntry entry = getMessageLogEntry(messageId);
		// A submission that was never logged is an error, not a silent no-op.
		if (entry == null)
			throw new ServiceException("No VOA submission " + messageId);
		entry.setAckType(ACK_ACCEPTED);
		logMessage(entry);
		getEventRuleService().postProcessVOASubmissions(person);
		// The person is saved again after the post-submission events, on top of the save done in
		// process.
		getPersonService().save(person);
	}

	/**
	 * Converts the person's catastrophic disability, then recalculates eligibility and enrollment and
	 * notifies the sites.
	 * 
	 * @return false when the person has no catastrophic disability determination to convert
	 */
	public boolean processCDConversion(Person person) throws ServiceException {
		if (!convertCDOnly(person))
			return false;
		// Eligibility and enrollment are recalculated only after convertCDOnly has saved the
		// person, and the person is then saved a second time.
		getEnrollmentRuleService().calculateEE(person, true, false);
		getEventRuleService().processMessageEvents(person);
		getPersonService().save(person);
		return true;
	}

	/**
	 * Converts the person's catastrophic disability determination and stores it; the model holds the
	 * determination alone (no descriptor data), so it is kept as it is.
	 * 
	 * @return false when the person has no determination to convert
	 */
	public boolean convertCDOnly(final Person person) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		CatastrophicDisability cd = person.getCatastrophicDisability();
		// The determination is a Boolean object, so null here means none was made; false still
		// counts as a determination and is saved.
		if (cd == null || cd.isCatastrophicallyDisabled() == null)
			return false;
		getPersonService().save(person);
		return true;
	}

	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException, MaxRecordsExceededException {
		try {
			return messageLogEntryDAO.find(searchQueryInfo);
		} catch (MaxRecordsExceededException e) {
			// Caught first so it reaches the caller as it is, instead of being wrapped in
			// ServiceException.
			throw e;
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Runs an inbound message's person through the rules, merges it onto the person on file and saves.
	 */
	private Person process(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException {
		Person onFile = onFile(person);
		// The rules see both the incoming and the on-file person before the merge; events then run
		// on the merged on-file person, which is saved and returned.
		getEnrollmentRuleService().processPerson(person, onFile, facility, verificationInfo, true);
		merge(person, onFile);
		getEventRuleService().processMessageEvents(onFile, facility, verificationInfo, true);
		return getPersonService().save(onFile);
	}

	private Person onFile(Person person) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		return getPersonOnFile(person.getEntityKey() == null ? null : person.getPersonEntityKey());
	}

	/**
	 * Merges the incoming person onto the one on file; what the incoming person leaves empty keeps
	 * the value on file.
	 */
	private void merge(Person incoming, Person onFile) throws ServiceException {
		// When the incoming person is the on-file object itself, there is nothing to merge.
		if (incoming == onFile)
			return;
		PropertyDescriptor[] d = PropertyUtils.getPropertyDescriptors(Person.class);
		Object[] kept = new Object[d.length];
		try {
			// Takes a snapshot of every readable and writable property of the on-file person
			// before the merge rule service changes it.
			for (int i = 0; i < d.length; i++)
				if (d[i].getReadMethod() != null && d[i].getWriteMethod() != null)
					kept[i] = PropertyUtils.getProperty(onFile, d[i].getName());
			mergeRuleService.mergePerson(incoming, onFile, false);
			// Restores any property the merge left null. Example: an on-file value that
			// mergePerson sets to null is put back, while one it replaces with another value stays
			// replaced, so this path can never clear a property.
			for (int i = 0; i < d.length; i++)
				if (kept[i] != null && PropertyUtils.getProperty(onFile, d[i].getName()) == null)
					PropertyUtils.setProperty(onFile, d[i].getName(), kept[i]);
		} catch (ServiceException e) {
			// ServiceException from the merge passes through; reflection failures are wrapped with
			// the person's key.
			throw e;
		} catch (Exception e) {
			throw new ServiceException("Failed to merge the person " + onFile.getEntityKey(), e);
		}
		// Iterates a copy so mergeAssociation may change the incoming person's associations
		// without breaking the loop; associations merge after the restore above, so the restore
		// does not cover them.
		for (Iterator i = new ArrayList(incoming.getAssociations()).iterator(); i.hasNext();)
			mergeRuleService.mergeAssociation((Association) i.next(), onFile);
	}

	/**
	 * @return an event for the sites' messaging about the person, sent to the target sites (all
	 *         sites when null)
	 */
	private TargetedPersonTriggerEvent event(Person person, Set targetSites, PersonTrigger.DataType type, boolean withTraits) {
		// Every event built here goes to messaging with the VISTA target type and a notify
		// dispatch; only the data type, target sites and traits vary.
		TargetedPersonTriggerEvent event = new TargetedPersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING,
				CommonTrigger.TargetType.VISTA, CommonTrigger.DispatchType.NOTIFY, type);
		event.setPersonId(person.getPersonEntityKey());
		event.setTargetSites(targetSites);
		if (withTraits)
			event.setIdentityTraits(person.getIdentityTraits());
		return event;
	}

	public void setMessageLogEntryDAO(MessageLogEntryDAO messageLogEntryDAO) {
		this.messageLogEntryDAO = messageLogEntryDAO;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}

	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}
}
