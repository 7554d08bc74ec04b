/*
 * Runs two file-driven batch jobs end to end against committed seed rows, then checks both the job
 * statistics and the stored person. savedPerson commits a person, and optionally a facility,
 * before the job runs. run hands the rows to the job and returns its counts. read reloads the
 * person by key so that the assertions see what the job wrote. errors reads back the rows the job
 * rejected.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;

/**
 * The PCMM import and the SSA SSN verification response, fired through the scheduler on files in
 * target/test-data/in/<job>; their tasks run on threads of their own, so seed rows are committed.
 */
public class PCMMAndSSNVerificationProcessesTest extends AppTestCase {

	/**
	 * Returning false means no test-wide transaction is open, so each save in savedPerson commits
	 * on its own and the job's threads can see it.
	 */
	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	private ProcessStatistics run(String job, String[] rows) throws Exception {
		return runJob(job, rows, new ProcessStatistics());
	}

	/**
	 * Reads target/test-data/out/<job>/<job>.err and returns List.toString of its lines, so the
	 * text starts with "[" followed by the first error line; that is why the SSN test matches with
	 * startsWith("[987650001...").
	 */
	private String errors(String job) throws Exception {
		return Files.readAllLines(new File("target/test-data/out/" + job, job + ".err").toPath()).toString();
	}

	/** A person with the official SSN (or none), saved; with stationNumber a facility too. */
	private Person savedPerson(String ssnText, String stationNumber) throws Exception {
		// customSetUp runs here rather than once per test, so every call to this helper repeats it
		// before seeding.
		customSetUp();
		if (stationNumber != null) {
			VAFacility facility = new VAFacility();
			facility.setCode(stationNumber);
			facility.setName(stationNumber);
			facility.setStationNumber(stationNumber);
			((DAOOperations) applicationContext.getBean("dao")).saveObject(facility);
		}
		Person person = new Person();
		if (ssnText != null) {
			SSN ssn = new SSN();
			ssn.setSsnText(ssnText);
			// The SSN gets the type looked up by code ACTIVE; the SSN job is then expected to
			// match this row by its text.
			ssn.setType((SSNType) ((LookupService) applicationContext.getBean("lookupService")).getByCode(SSNType.class, "ACTIVE"));
			person.addSsn(ssn);
		}
		return ((PersonService) applicationContext.getBean("personService")).save(person);
	}

	private Person read(Person person) throws Exception {
		return ((PersonService) applicationContext.getBean("personService")).getPerson(person.getPersonEntityKey());
	}

	public void testPCMMImportMakesTheFacilityPreferred() throws Exception {
		Person person = savedPerson(null, "PCMM1");
		String vpid = person.getVPIDEntityKey().getVPID();
		// There are three pipe-separated rows: a known VPID, an unknown VPID, and the known VPID
		// with X in the third field. Only the first row succeeds, which gives the counts of one
		// success and two errors below.
		ProcessStatistics stats = run("PCMMImportProcess", new String[] { vpid + "|PCMM1|A|20240115", "NOSUCHVPID|PCMM1|A|20240115",
				vpid + "|PCMM1|X|20240115" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(2, stats.getNumberOfErrorRecords());
		PreferredFacility preferred = (PreferredFacility) read(person).getPreferredFacilities().iterator().next();
		assertEquals("PCMM1", preferred.getFacility().getStationNumber());
		// The job is expected to mark the preferred facility with the source designation code PA.
		assertEquals("PA", preferred.getSourceDesignation().getCode());
		assertTrue(errors("PCMMImportProcess").contains("No person on file with VPID NOSUCHVPID"));
	}

	public void testSSNVerificationResponseSetsTheSSAStatus() throws Exception {
		Person person = savedPerson("987650001", null);
		// Rows use ^ as the separator; 987650009 belongs to no saved person, so it is the single
		// error.
		ProcessStatistics stats = run("SSNVerificationResponseProcess", new String[] { "987650001^VERIFIED", "987650009^VERIFIED" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
		SSN ssn = read(person).getOfficialSsn();
		assertEquals("VERIFIED", ssn.getSsaVerificationStatus().getCode());
		assertNotNull(ssn.getSsaVerificationDate());
		// The error line repeats the rejected row and then adds ^ and the reason.
		assertTrue(errors("SSNVerificationResponseProcess").startsWith("[987650009^VERIFIED^No person"));
	}
}
