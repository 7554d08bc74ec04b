/*
 * Integration test that saves a person, runs the cleanup job on four pipe-delimited rows, and
 * checks the success and error counts, the cancel/decline written on the person, and the job's
 * error file. No test transaction is started, so the saved person is committed before the job
 * reads it.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Abandoned applications cancel/decline the persons on file; unknown persons and bad ids or dates are reported. */
public class AbandonedApplicationCleanupProcessTest extends AppTestCase {

	private static final String JOB = "AbandonedApplicationCleanupProcess";

	/**
	 * Returning false keeps AppTestCase from opening a transaction around the test.
	 */
	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	private ProcessStatistics run(String[] rows) throws Exception {
		return runJob(JOB, rows, new ProcessStatistics());
	}

	public void testPersonsAreCancelledDeclined() throws Exception {
		customSetUp();
		PersonService persons = (PersonService) applicationContext.getBean("personService");
		Person person = persons.save(new Person());
		// Rows are id|V-code|yyyyMMdd date. Only the first one succeeds: 99999999 names no saved
		// person, X1 is not a usable id, and 2024-13-45 is not a valid date. That gives 1 success
		// and 3 errors.
		ProcessStatistics stats = run(new String[] { person.getIdentifier() + "|V1|20240115", "99999999|V2|20240115", "X1|V3|20240115",
				person.getIdentifier() + "|V1|2024-13-45" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(3, stats.getNumberOfErrorRecords());
		CancelDecline cd = persons.getPerson(person.getPersonEntityKey()).getCancelDecline();
		// The job writes reason OTHER and takes the effective date from 20240115, which prints as
		// 2024-01-15.
		assertEquals("OTHER", cd.getReason().getCode());
		assertEquals("2024-01-15", cd.getEffectiveDate().toString());
		List errors = Files.readAllLines(new File("target/test-data/out/" + JOB, JOB + ".err").toPath());
		// Error lines separate fields with ^ and echo the row's fields before the reason. The
		// unknown person is reported first.
		assertTrue(errors.get(0).toString().startsWith("99999999^V2^Person Not Found: V2^"));
		assertTrue(errors.toString().contains("X1^V3^"));
		assertTrue(errors.toString().contains("Unparseable date: \"2024-13-45\""));
	}
}
