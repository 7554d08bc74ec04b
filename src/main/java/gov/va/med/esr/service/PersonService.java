/*
 * Contract for reading and writing persons, where each person joins the record kept on file with
 * its traits in the identity index, keyed by either person id or VPID. The lookups getPerson, find
 * and getPersonWithoutIdentityTraits return null when nothing matches. A new person enters through
 * addPersonExplicit, which creates the VPID and its 200ESR correlation before storing the record.
 * addESRCorrelation, updateProfileForESRCorrelation and addPreferredFacilityCorrelation keep the
 * index entry of an existing VPID in step. save and logChanges store a person and its change log
 * entries, and the two process methods recalculate enrollment for one person id at a time, storing
 * the person along the way.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.AppointmentConversionResult;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.impl.IdMSearchInfo;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.ps.model.PatientIdentifier;

import java.util.List;
import java.util.Set;

/**
 * Reads and stores persons: the record on file joined with its identity traits from the identity
 * index.
 */
public interface PersonService {

	/**
	 * @param key a person id key or a VPID key
	 * @return the person on file with its identity traits, or null when none has the key
	 */
	public Person getPerson(PersonEntityKey key) throws ServiceException;

	/**
	 * As getPerson(key), with the given traits in place of the index's (for a person just added).
	 */
	public Person getPerson(PersonEntityKey key, PersonIdentityTraits traits) throws ServiceException;

	/**
	 * @return the one person on file whose identity traits match the given ones, or null
	 */
	public Person find(PersonIdentityTraits traits) throws ServiceException;

	/**
	 * Maps a person id on file to its VPID, the key the identity index entries use.
	 */
	public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personId) throws ServiceException;

	/**
	 * Inverse of getVPIDByPersonId: gives the person id on file for a VPID.
	 */
	public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Stores the person and its identity traits.
	 * @return the stored person
	 */
	public Person save(Person person) throws ServiceException;

	/**
	 * Stores the PersonChangeLogEntry objects.
	 */
	public void logChanges(Set changeLogs) throws ServiceException;

	/**
	 * Adds the person, not found in the identity index by the search of searchInfo, to the index
	 * (new VPID, with its 200ESR correlation) and to the records on file.
	 */
	public void addPersonExplicit(Person person, IdMSearchInfo searchInfo) throws ServiceException;

	/**
	 * Adds the 200ESR correlation to the index entry of the person's VPID.
	 */
	public void addESRCorrelation(Person person) throws ServiceException;

	/**
	 * @return the 200ESR traits of the VPID, or null when the VPID has no 200ESR correlation
	 */
	public PersonIdentityTraits getESRCorrelation(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Writes the person's identity traits to the index entry of its VPID.
	 */
	public void updateProfileForESRCorrelation(Person person) throws ServiceException;

	/**
	 * Short form of the three-argument addPersonStub: it stores a person holding only the VPID and
	 * returns the new person id, and this contract leaves the veteran and VOA values to the
	 * implementation.
	 */
	public PersonIdEntityKey addPersonStub(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Stores a person on file with nothing but the VPID, veteran and VOA indicators.
	 */
	public PersonIdEntityKey addPersonStub(VPIDEntityKey vpid, Boolean veteran, Character voaIndicator) throws ServiceException;

	/**
	 * @return the person on file with the VPID, without reading the index, or null
	 */
	public Person getPersonWithoutIdentityTraits(VPIDEntityKey vpid) throws ServiceException;

	/**
	 * Correlates the person with the station of its preferred facility, in the index and in the
	 * given correlations, unless one of them already has that station.
	 * @throws ServiceException when the person has no preferred facility
	 */
	public void addPreferredFacilityCorrelation(Person person, List<PatientIdentifier> correlations) throws ServiceException;

	/**
	 * Converts the person's appointment request: its enrollment is calculated again, the
	 * appointment conversion events run and the person is stored.
	 * @throws ServiceException when the person is not on file or has no appointment request
	 */
	public AppointmentConversionResult processAppointmentConversion(PersonIdEntityKey personId) throws ServiceException;

	/**
	 * Calculates the enrollment of a migrated person (one with an enrollment received from a
	 * site) and stores the person when it changed; a person without one is not calculated.
	 * @throws ServiceException when the person is not on file
	 */
	public EEResult processEEForMigratedPerson(PersonIdEntityKey personId) throws ServiceException;
}
