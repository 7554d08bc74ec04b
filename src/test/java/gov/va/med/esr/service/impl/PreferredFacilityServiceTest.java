/*
 * Feeds PCMM primary-care records into the preferred facility service and checks the stored
 * facilities. An active record followed by an inactive one for the same station leaves one
 * facility with both dates and the PI designation. An inactive record alone adds nothing. Each
 * test saves its own facility station and a blank person, sends records through process, and
 * reloads the person after each one.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.PCMMImportData;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.PreferredFacilityService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.Date;

/**
 * PCMM assignments applied to a person's preferred facilities.
 */
public class PreferredFacilityServiceTest extends AppTestCase {

	private PersonService personService() {
		return (PersonService) applicationContext.getBean("personService");
	}

	/**
	 * Builds import data for the person's VPID, station, status and date, hands it to
	 * processPCMMData, and reloads the person so the result shows what was stored.
	 */
	private Person process(Person person, String station, String status, Date date) throws Exception {
		PCMMImportData data = new PCMMImportData();
		data.setVpid(person.getVPIDEntityKey().getVPID());
		data.setStationNumber(station);
		data.setPcpStatus(status);
		data.setAssignmentDate(date);
		((PreferredFacilityService) applicationContext.getBean("preferredFacilityService")).processPCMMData(data);
		return personService().getPerson(person.getPersonEntityKey());
	}

	/**
	 * Saves a facility whose code, name and station number are all the given text, so
	 * processPCMMData can resolve the station. Each test uses its own station to keep their data
	 * apart.
	 */
	private Person setUpPerson(String station) throws Exception {
		customSetUp();
		VAFacility facility = new VAFacility();
		facility.setCode(station);
		facility.setName(station);
		facility.setStationNumber(station);
		((DAOOperations) applicationContext.getBean("dao")).saveObject(facility);
		return personService().save(new Person());
	}

	public void testInactiveAssignmentEndsTheActiveOne() throws Exception {
		Person person = setUpPerson("PCMM2");
		process(person, "PCMM2", "A", new Date(1000L));
		person = process(person, "PCMM2", "I", new Date(2000L));
		assertEquals(1, person.getPreferredFacilities().size());
		PreferredFacility preferred = (PreferredFacility) person.getPreferredFacilities().iterator().next();
		assertEquals("PI", preferred.getSourceDesignation().getCode());
		assertEquals(1000L, preferred.getAssignmentDate().getTime());
		assertEquals(2000L, preferred.getUnassignmentDate().getTime());
	}

	public void testInactiveAssignmentWithoutPreferredFacilityAddsNone() throws Exception {
		Person person = setUpPerson("PCMM3");
		assertTrue(process(person, "PCMM3", "I", new Date()).getPreferredFacilities().isEmpty());
	}
}
