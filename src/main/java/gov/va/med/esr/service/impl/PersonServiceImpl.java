/*
 * Loads, searches and saves persons, keeping the local record and the identity index reached
 * through the delegate service in step, and adds station correlations to the index. Reads go
 * through getPerson, which loads by VPID or by key, attaches identity traits and caches a clone.
 * Save merges the person's traits with those the index holds, lets the index supply the VPID, and
 * then persists. The batch methods run rule components looked up by name on a loaded person before
 * saving it. DAO failures always surface as ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.AppointmentConversionResult;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.service.EEResult;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.fw.cache.EntityCacheManager;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * Persons on file joined with their identity traits from the identity index. Each read leaves a
 * copy of the person as read in the entity cache under the person's key; a service with pristine
 * set answers with that copy (the pristine person the rules compare with).
 */
public class PersonServiceImpl extends AbstractComponent implements PersonService {

	/**
	 * Station number of the correlation that addESRCorrelation adds and getESRCorrelation looks
	 * for. Correlations are matched on station number alone.
	 */
	private static final String ESR = "200ESR";

	/** Enrollment status codes of the rejected kind begin with this. */
	private static final String REJECTED = "REJECTED";

	private PersonDAO personDAO;

	private PSDelegateService psDelegateService;

	private EntityCacheManager entityCacheManager;

	/**
	 * Off by default, so getPerson returns the live person it read and only caches the copy.
	 */
	private boolean pristine = false;

	/**
	 * Start-up fails when any of the three collaborators is unset, because the methods below use
	 * them without null checks.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(personDAO, "A person DAO must be configured");
		Validate.notNull(psDelegateService, "A person service delegate must be configured");
		Validate.notNull(entityCacheManager, "An entity cache manager must be configured");
	}

	public Person getPerson(PersonEntityKey key) throws ServiceException {
		return getPerson(key, null);
	}

	public Person getPerson(PersonEntityKey key, PersonIdentityTraits traits) throws ServiceException {
		Validate.notNull(key, "A person key must not be null");
		// A pristine service takes a non-VPID key's person from the cache when there is an entry.
		// VPID keys always read storage, and a cache miss also falls through to storage.
		Person person = pristine && !(key instanceof VPIDEntityKey) ? (Person) entityCacheManager.getItem(key) : null;
		if (person != null)
			return person;
		try {
			// A VPID key is looked up by VPID and any other key by the DAO's key lookup. A missing
			// person answers null below, and neither the index nor the cache is touched.
			person = key instanceof VPIDEntityKey ? personDAO.getByVPID((VPIDEntityKey) key) : (Person) personDAO.getByKey(key);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the person " + key, e);
		}
		if (person == null)
			return null;
		// Traits passed in are used unchanged. Otherwise they come from the index, and a person
		// without a VPID ends up with null traits.
		if (traits == null && person.getVPIDEntityKey() != null)
			traits = psDelegateService.getIdentityTraits(person.getVPIDEntityKey());
		person.setIdentityTraits(traits);
		// The clone is taken after the traits are set, so the cached copy carries them too.
		Person copy = (Person) person.clone();
		entityCacheManager.storeItem(person.getEntityKey(), copy);
		return pristine ? copy : person;
	}

	/**
	 * @throws ServiceException when more than one person on file has the traits
	 */
	public Person find(PersonIdentityTraits traits) throws ServiceException {
		// Every index match is loaded by its VPID, and matches with no person on file are dropped.
		// Two or more loaded persons raise an exception; none answers null.
		List found = new ArrayList();
		for (Iterator i = psDelegateService.search(traits).iterator(); i.hasNext();) {
			Person person = getPerson(((PersonIdentityTraits) i.next()).getVpid());
			if (person != null)
				found.add(person);
		}
		if (found.size() > 1)
			throw new ServiceException(found.size() + " persons have the identity traits");
		return found.isEmpty() ? null : (Person) found.get(0);
	}

	/**
	 * Returns the DAO's answer unchanged.
	 */
	public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personId) throws ServiceException {
		try {
			return personDAO.getVPIDByPersonId(personId);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the VPID of " + personId, e);
		}
	}

	public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vpid) throws ServiceException {
		try {
			return personDAO.getPersonIdByVPID(vpid);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the person id of " + vpid, e);
		}
	}

	/**
	 * Registers the person's identity data with the identity index, which gives a new person its
	 * VPID, then stores the person. Names and SSN the person lacks keep those the index holds.
	 */
	public Person save(Person person) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		PersonIdentityTraits traits = traitsOf(person);
		// A person without a VPID is new to the index, so nothing is merged. Otherwise the index's
		// current traits fill in what the person lacks.
		PersonIdentityTraits held = traits.getVpid() == null ? null : psDelegateService.getIdentityTraits(traits.getVpid());
		if (held != null) {
			// The index's correlations are added to the outgoing traits so the update below sends
			// them back along with the person's data.
			traits.getAllCorrelations().addAll(held.getAllCorrelations());
			if (traits.getSsn() == null)
				traits.setSsn(held.getSsn());
			if (traits.getNames().isEmpty())
				traits.getNames().addAll(held.getNames());
		}
		// The index answers with the VPID it holds for these traits, new or existing. The person
		// takes that value before the local save.
		traits.setVpid(psDelegateService.updateIdentityTraits(traits));
		person.setVPIDValue(traits.getVpid().getVPID());
		person.setIdentityTraits(traits);
		try {
			personDAO.saveObject(person);
		} catch (DAOException e) {
			throw new ServiceException("Failed to save the person " + person.getEntityKey(), e);
		}
		return person;
	}

	/**
	 * Builds outgoing traits from the person's own fields, with no correlations. The death date is
	 * included, in its standard text format, only when both the record and its date are present.
	 */
	private PersonIdentityTraits traitsOf(Person person) {
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(person.getVPIDEntityKey());
		traits.setSsn(person.getOfficialSsn());
		for (Iterator i = person.getNames().iterator(); i.hasNext();)
			traits.addName((Name) i.next());
		traits.setGender(person.getGender());
		traits.setBirthRecord(person.getBirthRecord());
		traits.setMothersMaidenName(person.getMothersMaidenName());
		if (person.getDeathRecord() != null && person.getDeathRecord().getDeathDate() != null)
			traits.setDateOfDeathText(person.getDeathRecord().getDeathDate().getStandardFormat());
		return traits;
	}

	public void addPersonExplicit(Person person, IdMSearchInfo searchInfo) throws ServiceException {
		if (!searchInfo.isAddPersonExplicit() || StringUtils.isEmpty(searchInfo.getSearchToken()))
			throw new ServiceException("A person is added explicitly only after a search");
		// Save runs first so the person has a VPID before the correlation step reads the index by
		// it.
		save(person);
		addESRCorrelation(person);
	}

	public void addESRCorrelation(Person person) throws ServiceException {
		PersonIdentityTraits traits = psDelegateService.getIdentityTraits(person.getVPIDEntityKey());
		if (traits == null)
			throw new ServiceException("The identity index has no person " + person.getVPIDEntityKey());
		// The correlation is added only when the index has none at this station, so repeated calls
		// write only once. Its identifier is the short VPID.
		if (correlation(traits.getAllCorrelations(), ESR) == null) {
			traits.getAllCorrelations().add(new PatientIdentifier(traits.getVpid().getShortVPID(), ESR, "A"));
			psDelegateService.updateIdentityTraits(traits);
		}
	}

	public PersonIdentityTraits getESRCorrelation(VPIDEntityKey vpid) throws ServiceException {
		PersonIdentityTraits traits = psDelegateService.getIdentityTraits(vpid);
		// Answers the whole traits, not only the correlation. It answers null both when the index
		// lacks the person and when there is no correlation at the station.
		return traits == null || correlation(traits.getAllCorrelations(), ESR) == null ? null : traits;
	}

	public void updateProfileForESRCorrelation(Person person) throws ServiceException {
		PersonIdentityTraits old = getESRCorrelation(person.getVPIDEntityKey());
		if (old == null)
			throw new ServiceException("The identity index has no 200ESR correlation of " + person.getVPIDEntityKey());
		PersonIdentityTraits traits = traitsOf(person);
		// Only the correlations are carried over from the index; unlike save, a missing SSN or
		// missing names are not filled in from it.
		traits.getAllCorrelations().addAll(old.getAllCorrelations());
		psDelegateService.updateIdentityTraits(traits);
	}

	public PersonIdEntityKey addPersonStub(VPIDEntityKey vpid) throws ServiceException {
		return addPersonStub(vpid, null, null);
	}

	/**
	 * Saves a bare person holding only the VPID and the two flags, with no index call, and returns
	 * the key the save assigned. The key value must be a BigDecimal or the cast fails.
	 */
	public PersonIdEntityKey addPersonStub(VPIDEntityKey vpid, Boolean veteran, Character voaIndicator) throws ServiceException {
		Person person = new Person();
		person.setVPIDValue(vpid.getVPID());
		person.setVeteran(veteran);
		person.setVOAIndicator(voaIndicator);
		try {
			personDAO.saveObject(person);
		} catch (DAOException e) {
			throw new ServiceException("Failed to add a person for " + vpid, e);
		}
		return CommonEntityKeyFactory.createPersonIdEntityKey((BigDecimal) person.getEntityKey().getKeyValue());
	}

	/**
	 * Unlike getPerson, no traits are fetched and nothing is cached.
	 */
	public Person getPersonWithoutIdentityTraits(VPIDEntityKey vpid) throws ServiceException {
		try {
			return personDAO.getByVPID(vpid);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the person " + vpid, e);
		}
	}

	public void addPreferredFacilityCorrelation(Person person, List<PatientIdentifier> correlations) throws ServiceException {
		String station = person.getPreferredFacility() == null ? null : person.getPreferredFacility().getStationNumber();
		if (station == null)
			throw new ServiceException("The person has no preferred facility");
		PersonIdentityTraits traits = psDelegateService.getIdentityTraits(person.getVPIDEntityKey());
		if (traits == null)
			throw new ServiceException("The identity index has no person " + person.getVPIDEntityKey());
		// The identifier is the person's local key under the preferred facility's station.
		PatientIdentifier id = new PatientIdentifier(person.getEntityKey().getKeyValueAsString(), station, "A");
		// The index and the caller's list are each checked by station separately, so either may
		// gain the identifier while the other already has one. A null list is allowed.
		if (correlation(traits.getAllCorrelations(), station) == null) {
			traits.getAllCorrelations().add(id);
			psDelegateService.updateIdentityTraits(traits);
		}
		if (correlations != null && correlation(correlations, station) == null)
			correlations.add(id);
	}

	/**
	 * Linear search by station number where the first match wins; an identifier with a null
	 * station never matches.
	 */
	private static PatientIdentifier correlation(List correlations, String station) {
		for (Iterator i = correlations.iterator(); i.hasNext();) {
			PatientIdentifier id = (PatientIdentifier) i.next();
			if (station.equals(id.getStationNumber()))
				return id;
		}
		return null;
	}

	/**
	 * Each change log is saved through the person DAO, and a failure stops the loop at that log.
	 */
	public void logChanges(Set changeLogs) throws ServiceException {
		try {
			for (Iterator i = changeLogs.iterator(); i.hasNext();)
				personDAO.saveObject(i.next());
		} catch (DAOException e) {
			throw new ServiceException("Failed to log the person changes", e);
		}
	}

	public AppointmentConversionResult processAppointmentConversion(PersonIdEntityKey personId) throws ServiceException {
		Person person = getPerson(personId);
		// A person with no appointment request response is refused before any rules run.
		if (person == null || person.getAppointmentRequestResponse() == null)
			throw new ServiceException("No appointment request to convert for person " + personId);
		((EligibilityEnrollmentRuleService) getComponent("eligibilityEnrollmentRuleService")).calculateEE(person, false, true);
		((EventRuleService) getComponent("eventRuleService")).processPersonEventsForAppointmentConversion(person);
		// Save also sends the converted person's traits to the index.
		save(person);
		// A missing determination or status gives the code "", which matches neither check and
		// yields (0, 0). A cancelled-declined status gives (1, 0), and a code starting with
		// REJECTED gives (0, 1).
		EnrollmentStatus status = person.getEnrollmentDetermination() == null ? null : person.getEnrollmentDetermination().getEnrollmentStatus();
		String code = status == null ? "" : status.getCode();
		return new AppointmentConversionResult(EnrollmentStatus.CODE_CANCELLED_DECLINED.getCode().equals(code) ? 1 : 0,
				code.startsWith(REJECTED) ? 1 : 0);
	}

	/**
	 * The trigger events the calculation raised are taken from the thread's trigger event cache
	 * into the result.
	 */
	public EEResult processEEForMigratedPerson(PersonIdEntityKey personId) throws ServiceException {
		Person person = getPerson(personId);
		if (person == null)
			throw new ServiceException("No person " + personId);
		EEResult result = new EEResult();
		// Without a received enrollment nothing is calculated, and the result keeps its defaults.
		if (person.getReceivedEnrollment() == null)
			return result;
		// The summary is taken before the calculation, so any change to status, priority group or
		// subgroup marks an EE change.
		String before = enrollmentOf(person);
		TriggerEventCacheManager cache = (TriggerEventCacheManager) getComponent("triggerEventCacheManager");
		// Events left in the cache by earlier work are cleared first so only this calculation's
		// events are collected. They are cleared again afterwards so they don't carry into later
		// work.
		cache.removeTriggerEvents();
		((EligibilityEnrollmentRuleService) getComponent("eligibilityEnrollmentRuleService")).calculateEE(person, true, true);
		result.setCalculated(true);
		result.setEeChange(!StringUtils.equals(before, enrollmentOf(person)));
		Set bulletins = new HashSet(), letters = new HashSet(), messages = new HashSet();
		// A null event list is read as empty. Each event lands in at most one set, checked in the
		// order bulletins, letters, then messaging destinations; any other event is dropped.
		for (Iterator i = cache.getTriggerEvents() == null ? bulletins.iterator() : cache.getTriggerEvents().iterator(); i.hasNext();) {
			TriggerEvent event = (TriggerEvent) i.next();
			if (event instanceof BulletinTriggerEvent)
				bulletins.add(event);
			else if (event instanceof LetterTriggerEvent)
				letters.add(event);
			else if (CommonTrigger.DestinationType.MESSAGING.equals(event.getTriggerIdentity().getDestinationType()))
				messages.add(event);
		}
		cache.removeTriggerEvents();
		result.setTriggerEventsForBulletins(bulletins);
		result.setTriggerEventsForLetters(letters);
		result.setTriggerEventsForHL7Messages(messages);
		// The person is saved only when the summary changed.
		if (result.isEeChange())
			save(person);
		return result;
	}

	/**
	 * @return the enrollment status, priority group and subgroup codes, or null without a determination
	 */
	static String enrollmentOf(Person person) {
		EnrollmentDetermination d = person.getEnrollmentDetermination();
		// Status code S, group 1 and no subgroup give "S|1|null"; concatenation writes a null code
		// as null, so two missing codes still compare equal.
		return d == null ? null : code(d.getEnrollmentStatus()) + "|" + code(d.getPriorityGroup()) + "|" + code(d.getPrioritySubGroup());
	}

	private static String code(AbstractLookup lookup) {
		return lookup == null ? null : lookup.getCode();
	}

	public void setPersonDAO(PersonDAO personDAO) {
		this.personDAO = personDAO;
	}

	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}

	public void setEntityCacheManager(EntityCacheManager entityCacheManager) {
		this.entityCacheManager = entityCacheManager;
	}

	/**
	 * @param pristine whether getPerson answers with the copy of the person as first read
	 */
	public void setPristine(boolean pristine) {
		this.pristine = pristine;
	}
}
