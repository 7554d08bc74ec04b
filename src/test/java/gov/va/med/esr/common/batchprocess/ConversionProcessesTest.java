/*
 * Covers three conversion paths. The appointment conversion job runs through ApplicationMain, and
 * the test reads back the last finished result and the last stub mail. The bulk EE worker is
 * handed an input whose id is the key of a JobResult saved beforehand, so the worker's counts and
 * status are read from that row. The veteran updater writes to a mock response through a JSP
 * writer, and the output or thrown exception is checked. The helpers build persons with an
 * optional enrollment status, priority group and subgroup, each looked up by code.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.DataProcessWorkerInput;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.config.ApplicationMain;
import gov.va.med.fw.service.config.SingletonApplicationContext;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.jasper.runtime.JspWriterImpl;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mock.web.MockHttpServletResponse;

import stubs.mail.MailOutbox;

/**
 * The appointment conversion job through the scheduler, the bulk EE worker and the veteran updater
 * through their beans; they run in their own transactions, so these tests commit their rows.
 */
public class ConversionProcessesTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	private Object bean(String name) {
		return applicationContext.getBean(name);
	}

	private Object lookup(Class type, String code) throws Exception {
		return ((LookupService) bean("lookupService")).getByCode(type, code);
	}

	/**
	 * A null status gives a person with no enrollment determination; a null group leaves both
	 * group and subgroup unset, so subGroup is read only when group is given.
	 */
	private Person person(String status, String group, String subGroup) throws Exception {
		Person person = new Person();
		if (status != null) {
			EnrollmentDetermination ed = new EnrollmentDetermination();
			ed.setEnrollmentStatus((EnrollmentStatus) lookup(EnrollmentStatus.class, status));
			if (group != null) {
				ed.setPriorityGroup((EnrollmentPriorityGroup) lookup(EnrollmentPriorityGroup.class, group));
				ed.setPrioritySubGroup((EnrollmentPrioritySubGroup) lookup(EnrollmentPrioritySubGroup.class, subGroup));
			}
			person.setEnrollmentDetermination(ed);
		}
		return person;
	}

	private Person save(Person person) throws Exception {
		return ((PersonService) bean("personService")).save(person);
	}

	/**
	 * Requires exit status 0 and then parses the statistics of the last finished DEFAULT-group
	 * result, which is this run's.
	 */
	private AppointmentConversionStatistics convert(String[] args) throws Exception {
		assertEquals(0, ApplicationMain.run(applicationContext, "Job-AppointmentConversionProcess", args));
		List results = ((BatchProcessService) bean("BatchProcessService")).getFinishedJobResults("Job-AppointmentConversionProcess", "DEFAULT");
		AppointmentConversionStatistics stats = new AppointmentConversionStatistics();
		stats.importFromCSV(((JobResult) results.get(results.size() - 1)).getStatistics());
		return stats;
	}

	/**
	 * Returns the text of the message sent last; this throws when the outbox is empty.
	 */
	private String lastMail() {
		List sent = ((MailOutbox) bean("mailSender")).getSentMessages();
		return ((SimpleMailMessage) sent.get(sent.size() - 1)).getText();
	}

	public void testAppointmentConversionCountsAndMailsTotalsOfAllRuns() throws Exception {
		customSetUp();
		// The cancelled person gets an appointment request date and a TRUE response, while the
		// other gets only a date, with no response and no enrollment status.
		Person cancelled = person("CANCELLED_DECLINED", null, null), noResponse = person(null, null, null);
		cancelled.setAppointmentRequestDate(new Date());
		cancelled.setAppointmentRequestResponse(Boolean.TRUE);
		noResponse.setAppointmentRequestDate(new Date());
		save(cancelled);
		save(noResponse);

		// The first run must convert one person and count one error record.
		AppointmentConversionStatistics stats = convert(new String[0]);
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
		assertEquals(1, stats.getNumberWithCancelledDeclinedStatus());
		// The mailed totals cover all runs, so after the first run they read 1 cancelled/declined.
		assertTrue(lastMail().endsWith(": 1 cancelled/declined and 0 rejected enrollments in all runs."));

		// With -size=1 the second run handles one record with no errors, yet the mailed total
		// rises from 1 to 2 because it sums every run.
		stats = convert(new String[] { "-size=1" });
		assertEquals(1, stats.getNumberOfTotalRecords());
		assertEquals(0, stats.getNumberOfErrorRecords());
		assertTrue(lastMail().endsWith(": 2 cancelled/declined and 0 rejected enrollments in all runs."));
	}

	public void testBulkEEWorkerOverlaysItsCountsOnTheJobResult() throws Exception {
		customSetUp();
		// The migrated person gets VERIFIED status and a received enrollment, and the other person
		// has neither.
		Person migrated = person("VERIFIED", null, null), other = save(person(null, null, null));
		migrated.setReceivedEnrollment(new ReceivedEnrollment());
		save(migrated);
		// The worker writes its results onto an existing JobResult, so one is saved IN_PROCESS
		// first and its key is passed as the input id.
		JobResult job = new JobResult();
		job.setJobName("MigrateBulkEE");
		job.setStartDate(new Date());
		job.setStatus(JobStatus.IN_PROCESS);
		((DAOOperations) bean("dao")).saveObject(job);

		DataProcessWorkerInput in = new DataProcessWorkerInput();
		in.setId(job.getEntityKey().getKeyValue().toString());
		in.setProcessName("MigrateBulkEE");
		// Three ids are passed: the two seeded persons and 987654321. The assertions expect one
		// success, one record not needing migration, one unchanged EE and one error.
		in.setPayload(Arrays.asList(new Object[] { migrated.getEntityKey().getKeyValue(), other.getEntityKey().getKeyValue(), new BigDecimal(987654321) }));
		in.setTotalCount(3);
		((MigrateBulkEEProcessWorker) bean("migrateBulkEEProcessWorker")).process(in);

		JobResult read = (JobResult) ((DAOOperations) bean("dao")).getByKey(job.getEntityKey());
		// The single error record must leave the job as COMPLETE_WITH_ERROR.
		assertEquals(JobStatus.COMPLETE_WITH_ERROR, read.getStatus());
		MigrateBulkEEProcessStatistics stats = new MigrateBulkEEProcessStatistics();
		stats.importFromCSV(read.getStatistics());
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfRecordsNotNeedingEEMigrated());
		assertEquals(1, stats.getNumberOfEEDidNotChangeRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
	}

	/**
	 * A JspWriterImpl with buffer size 0 and autoflush on sends each write straight to the mock
	 * response, whose content is returned.
	 */
	private String update(Person person) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		VeteranUpdaterProcess updater = (VeteranUpdaterProcess) bean("veteranUpdaterProcess");
		updater.setResponse(response);
		updater.setJspWriter(new JspWriterImpl(response, 0, true));
		updater.updateVeteran(person.getEntityKey().getKeyValueAsString(), person.getVPIDValue(), 0);
		return response.getContentAsString();
	}

	public void testVeteranUpdaterLeavesSubgroup8EAsItIs() throws Exception {
		customSetUp();
		Person person = save(person("PENDING_MT", "8", "E"));
		// Output must begin with the processing line for veteran 1 and the person's id.
		assertTrue(update(person).startsWith("<br/>Processing veteran: 1 with person id: " + person.getEntityKey().getKeyValueAsString()));
	}

	public void testVeteranUpdaterRejectsAnUnverified8B() throws Exception {
		customSetUp();
		// A PENDING_MT person in group 8 subgroup B must raise
		// UnexpectedEnrollmentStatusException; fail() catches a normal return.
		try {
			update(save(person("PENDING_MT", "8", "B")));
			fail();
		} catch (UnexpectedEnrollmentStatusException expected) {
		}
	}

	public void testVeteranUpdaterSavesAVerified8BAndFilesItsLetterRequest() throws Exception {
		customSetUp();
		// the message-driven service that files the letter request finds the context as under ApplicationMain
		SingletonApplicationContext.getInstance().setSingletonContext(applicationContext);
		Person person = save(person("VERIFIED", "8", "B"));
		update(person);
		Person read = ((PersonService) bean("personService")).getPerson((PersonEntityKey) person.getEntityKey());
		// The version grows by exactly one, so the updater saved the person once.
		assertEquals(person.getVersion().intValue() + 1, read.getVersion().intValue());
		AacLetterRequestDAO requests = (AacLetterRequestDAO) bean("aacLetterRequestDAO");
		BigDecimal personId = (BigDecimal) person.getEntityKey().getKeyValue();
		List filed = requests.findAacLetterRequestByPartyId(personId);
		// The letter request is filed by a message-driven service, so the loop polls up to 100
		// times at 100 ms, about 10 seconds, before asserting.
		for (int i = 0; i < 100 && filed.isEmpty(); i++, filed = requests.findAacLetterRequestByPartyId(personId))
			Thread.sleep(100);
		// get(0) throws if no request arrived within the polling window.
		assertEquals("623R", ((AacLetterRequest) filed.get(0)).getCommsTemplateFormNumber());
	}
}
