/*
 * Exercises the lookup, facility, person and environment service beans inside the test's
 * transaction. Facilities are saved through the generic dao, and persons through personService.
 * Between saving and reading, the Hibernate session is flushed and cleared so reads come back from
 * the database. The environment check also builds a standalone EnvironmentParamServiceImpl to show
 * how afterPropertiesSet reacts to its settings.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PersonChangeLogEntry;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.impl.EnvironmentParamServiceImpl;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.util.InvalidConfigurationException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** LookupService and PersonService through their callers, environment and facility services. */
public class CoreServicesTest extends AppTestCase {

	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	/**
	 * getSession with false only returns the session already bound to the transaction. Flushing
	 * writes the pending changes, and clearing then drops the cached objects so the next reads
	 * load fresh copies.
	 */
	private void flushAndClear() {
		SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).flush();
		SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
	}

	/**
	 * Only code, station number and active flag are set before the dao saves the facility.
	 */
	private VAFacility facility(String code, String station, boolean active) throws Exception {
		VAFacility f = new VAFacility();
		f.setCode(code);
		f.setStationNumber(station);
		f.setActive(Boolean.valueOf(active));
		((gov.va.med.fw.persistent.DAOOperations) bean("dao")).saveObject(f);
		return f;
	}

	public void testLookupsByCodeAndFacilities() throws Exception {
		LookupService lookups = (LookupService) bean("lookupService");
		assertEquals("HEC", lookups.getVaFacilityByCode("HEC").getCode());
		try {
			// An unknown code throws UnknownLookupCodeException. A class that is not a lookup
			// type, such as Person, throws UnknownLookupTypeException from findAll.
			lookups.getByCode(VAFacility.class, "NONE");
			fail();
		} catch (UnknownLookupCodeException e) {
		}
		try {
			lookups.findAll(Person.class);
			fail();
		} catch (UnknownLookupTypeException e) {
		}
		VAFacilityService facilities = (VAFacilityService) bean("vaFacilityService");
		// inactive counts the inactive facilities that existed before this test. After one
		// inactive and one active facility are added, active must equal all minus the old inactive
		// minus the new one. For example, 10 total with 8 active gives 2; afterwards 12 − 2 − 1 =
		// 9 active.
		int inactive = facilities.findAll().length - facilities.findAllActive().length;
		facility("OLD", "990", false);
		facility("NEW", "991", true);
		List all = Arrays.asList(facilities.findAll()), active = Arrays.asList(facilities.findAllActive());
		assertTrue(all.containsAll(active));
		assertEquals(all.size() - inactive - 1, active.size());
		// getByStationNumber finds the facility by station number and throws
		// UnknownLookupCodeException for a number no facility has.
		assertEquals("NEW", facilities.getByStationNumber("991").getCode());
		try {
			facilities.getByStationNumber("992");
			fail();
		} catch (UnknownLookupCodeException e) {
		}
	}

	public void testPersonSavedAndReadByKeyVpidAndTraits() throws Exception {
		PersonService persons = (PersonService) bean("personService");
		// The remainder modulo 1000000000 keeps the SSN to at most nine digits while letting it
		// change from run to run.
		String ssnText = String.valueOf(System.nanoTime() % 1000000000L);
		Person person = new Person();
		SSN ssn = new SSN();
		ssn.setSsnText(ssnText);
		ssn.setType((SSNType) ((LookupService) bean("lookupService")).getByCode(SSNType.class, SSNType.CODE_ACTIVE));
		person.addSsn(ssn);
		person.setBirthRecord(new BirthRecord());
		person.getBirthRecord().setBirthDate(new ImpreciseDate("19500102"));
		persons.save(person);
		flushAndClear();

		Person byKey = persons.getPerson(person.getPersonEntityKey());
		assertEquals(ssnText, byKey.getIdentityTraits().getSsn().getSsnText());
		// The VPID key reached through the person id must equal the person's own, and reading by
		// that VPID must return the same person.
		assertEquals(person.getVPIDEntityKey(), persons.getVPIDByPersonId((PersonIdEntityKey) person.getPersonEntityKey()));
		assertEquals(byKey.getIdentifier(), persons.getPerson(person.getVPIDEntityKey()).getIdentifier());

		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setSsn(ssn);
		traits.setBirthRecord(new BirthRecord());
		traits.getBirthRecord().setBirthDate(new ImpreciseDate("19500102"));
		// find matches on SSN and birth date together. Moving the birth date by one day makes it
		// return null.
		assertEquals(byKey.getIdentifier(), persons.find(traits).getIdentifier());
		traits.getBirthRecord().setBirthDate(new ImpreciseDate("19500103"));
		assertNull(persons.find(traits));

		PersonChangeLogEntry change = new PersonChangeLogEntry();
		change.setPersonEntityKey(person.getPersonEntityKey());
		persons.logChanges(Collections.singleton(change));
		// logChanges stores each entry, which gives the entry an identifier.
		assertNotNull(change.getIdentifier());

		// the rules' pristine person is the one first read in the transaction, not the changed one
		byKey.setMothersMaidenName("Changed");
		assertNull(((PersonService) bean("cachedPersonService")).getPerson(person.getPersonEntityKey()).getMothersMaidenName());
	}

	public void testSupportedFacilitiesOfTheEnvironment() throws Exception {
		EnvironmentParamService env = (EnvironmentParamService) bean("environmentParamService");
		// The test configuration must be local and not production. Station 500 is supported, and
		// checking it sets the facility's email domain to local.test. Station 999 and null are not
		// supported.
		assertTrue(env.isLocalEnv() && !env.isProdEnv());
		VAFacility served = new VAFacility(), other = new VAFacility();
		served.setStationNumber("500");
		other.setStationNumber("999");
		assertTrue(env.isSupportedFacility(served));
		assertEquals("local.test", served.getEmailDomainName());
		assertFalse(env.isSupportedFacility(other));
		assertFalse(env.isSupportedFacility(null));

		// In production, an empty supported-site map makes afterPropertiesSet throw
		// InvalidConfigurationException. Turning the supported-site check off lets the same
		// settings pass, and any facility then counts as supported.
		EnvironmentParamServiceImpl prod = new EnvironmentParamServiceImpl();
		prod.setEsrEnv("Production");
		prod.setSupportedSites(Collections.EMPTY_MAP);
		try {
			prod.afterPropertiesSet();
			fail();
		} catch (InvalidConfigurationException e) {
		}
		prod.setIsSupportedSiteCheck(false);
		prod.afterPropertiesSet();
		assertTrue(prod.isSupportedFacility(other));
	}
}
