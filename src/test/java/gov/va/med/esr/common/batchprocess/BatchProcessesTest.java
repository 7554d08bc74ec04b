/*
 * Integration tests for three batch jobs run through runJob. One applies a date-of-death file to
 * persons found by VPID. Of the two MSDS work-list jobs, one closes open cases whose error text
 * matches a rule and the other deletes closed cases along with their comments and message logs.
 * Seed data is saved through the services and the DAO, and results are read back the same way.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.cases.Comment;
import gov.va.med.esr.common.model.cases.Status;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.cases.WorkflowMessageLog;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The batch processes fired through the scheduler on files in target/test-data/in/<job>; they run
 * in their own transactions, so these tests commit their seed rows.
 */
public class BatchProcessesTest extends AppTestCase {

	/**
	 * Returning false tells AppTestCase not to start its own transaction around each test.
	 */
	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	/**
	 * A fresh ProcessStatistics collects each run's counts. rows is null for the MSDS jobs, which
	 * take no input lines.
	 */
	private ProcessStatistics run(String job, String[] rows) throws Exception {
		return runJob(job, rows, new ProcessStatistics());
	}

	private List lines(String job, String file) throws Exception {
		// Job output lands in target/test-data/out/<job>, for example DateOfDeathFileData.err for
		// rejected rows.
		return Files.readAllLines(new File("target/test-data/out/" + job, file).toPath());
	}

	private Person savedPerson() throws Exception {
		// customSetUp runs before applicationContext is used to look up the service.
		customSetUp();
		Person person = new Person();
		person.setBirthRecord(new BirthRecord());
		// The birth date 19400102, in yyyyMMdd form, gives the saved person a birth record.
		person.getBirthRecord().setBirthDate(new ImpreciseDate("19400102"));
		return ((PersonService) applicationContext.getBean("personService")).save(person);
	}

	public void testDateOfDeathFileAddsDeathRecords() throws Exception {
		Person person = savedPerson();
		// The VPID is the key that the date-of-death rows use to find the person.
		String vpid = person.getVPIDEntityKey().getVPID();
		// There is one good row, one unknown VPID and one impossible date (month 13), so 1 success
		// and 2 errors.
		ProcessStatistics stats = run("DateOfDeathFileData", new String[] { vpid + "|20240115", "NOSUCHVPID|20240115", vpid + "|2024-13-45" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(2, stats.getNumberOfErrorRecords());
		Person read = ((PersonService) applicationContext.getBean("personService")).getPerson(person.getPersonEntityKey());
		// The stored death date is an ImpreciseDate equal to the row's 20240115.
		assertEquals(new ImpreciseDate("20240115"), read.getDeathRecord().getDeathDate());
		List errors = lines("DateOfDeathFileData", "DateOfDeathFileData.err");
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).toString().startsWith("NOSUCHVPID"));
	}

	private WorkflowCase savedCase(String errorText) throws Exception {
		WorkflowCase c = new WorkflowCase();
		c.setErrorMessage(errorText);
		// A new Status with no value, which statusCode reports as null.
		c.setStatus(new Status());
		((DAOOperations) applicationContext.getBean("dao")).saveObject(c);
		return c;
	}

	private String statusCode(WorkflowCase c) throws Exception {
		WorkflowCase read = (WorkflowCase) ((DAOOperations) applicationContext.getBean("dao")).getByKey(c.getEntityKey());
		// null when the status has no value, otherwise its code, such as CLOSED.
		return read.getStatus().getStatusValue() == null ? null : read.getStatus().getStatusValue().getCode();
	}

	public void testMSDSWorkItemsAreClosedThenDeleted() throws Exception {
		customSetUp();
		DAOOperations dao = (DAOOperations) applicationContext.getBean("dao");
		// vadir's text contains the VADIR discharge phrase, and other's matches no rule. hinq
		// takes entry 2 of msds_exception_rules and is saved through the workflow service, not the
		// DAO.
		WorkflowCase vadir = savedCase(" character of discharge is unknown per VADIR "), other = savedCase("Another error"), hinq = new WorkflowCase();
		hinq.setErrorMessage(ProcessOpenMSDSWorkListItems.msds_exception_rules[2]);
		((WorkflowService) applicationContext.getBean("workflowService")).create(hinq);
		Comment comment = new Comment();
		comment.setCommentText("seen");
		// A comment and a message log are attached to vadir so the delete job has to remove them
		// too.
		vadir.addComments(comment);
		dao.saveObject(vadir);
		WorkflowMessageLog log = new WorkflowMessageLog();
		log.setWorkflowCase(vadir);
		dao.saveObject(log);

		// The open job closes the two matching cases and leaves other alone, so its status still
		// has no value.
		ProcessStatistics stats = run("ProcessOpenMSDSWorkListItems", null);
		assertEquals(2, stats.getNumberOfSuccessfulRecords());
		assertEquals(0, stats.getNumberOfErrorRecords());
		assertEquals("CLOSED", statusCode(vadir));
		assertEquals("CLOSED", statusCode(hinq));
		assertNull(statusCode(other));

		// The closed job deletes both closed cases together with vadir's log and comment. other,
		// never closed, survives.
		stats = run("ProcessClosedMSDSWorkListItems", null);
		assertEquals(2, stats.getNumberOfSuccessfulRecords());
		assertNull(dao.getByKey(vadir.getEntityKey()));
		assertNull(dao.getByKey(hinq.getEntityKey()));
		assertNull(dao.getByKey(log.getEntityKey()));
		assertNull(dao.getByKey(comment.getEntityKey()));
		assertNull(statusCode(other));
	}
}
