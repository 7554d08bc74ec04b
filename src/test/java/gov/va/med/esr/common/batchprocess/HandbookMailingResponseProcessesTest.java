/*
 * Queues handbook mail entries for saved persons through handBookService, then feeds
 * caret-separated rows to the address, code-1 reject and error file jobs through runJob. Each row
 * holds the entry uid, the ICN with checksum, a form code and a last field. Each test checks the
 * statistics, the entry's mail status and error text, and the job's .err file. customSetUp must
 * run before any helper, because it fetches the service they all use.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.HandbookMailingResponseCode1RejectFileProcessStatistics;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

/**
 * The three handbook mailing response jobs fired through the scheduler on CMS files in target/test-data/in/<job>,
 * on committed mail queue entries.
 */
public class HandbookMailingResponseProcessesTest extends AppTestCase {

	/**
	 * Set in customSetUp and null until it runs.
	 */
	private HandBookService service;

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	protected void customSetUp() throws Exception {
		super.customSetUp();
		service = (HandBookService) applicationContext.getBean("handBookService");
	}

	/** @return the uid of a new queue entry and its person's ICN with checksum */
	private String[] queued() throws Exception {
		// Saves a person, requests mail with the 290 template, and reads the first queue entry
		// back for its key, since the request's return value is not used.
		Person person = ((PersonService) applicationContext.getBean("personService")).save(new Person());
		String personId = person.getPersonEntityKey().getKeyValueAsString();
		service.requestHandBookMail(new BigDecimal(personId), (ComLetterTemplateType) ((LookupService) applicationContext
				.getBean("lookupService")).getByCode(ComLetterTemplateType.class, "290"), "by phone", null, null);
		HandBookMailQueue entry = (HandBookMailQueue) service.getHandbookInformation(personId).get(0);
		return new String[] { entry.getEntityKey().getKeyValueAsString(), service.getICNChecksumForVpid(person.getVPIDEntityKey().getVPID()) };
	}

	/**
	 * All three jobs read their statistics into the code-1 reject statistics class, which holds
	 * the H400 counters the tests check.
	 */
	private HandbookMailingResponseCode1RejectFileProcessStatistics run(String job, String[] rows) throws Exception {
		return runJob(job, rows, new HandbookMailingResponseCode1RejectFileProcessStatistics());
	}

	private HandBookMailStatus status(String uid) throws Exception {
		return service.findHandBookByIdentifier(uid).getHandBookMailStatus();
	}

	/**
	 * Lines of the job's .err file under target/test-data/out/<job>.
	 */
	private List errors(String job) throws Exception {
		return Files.readAllLines(new File("target/test-data/out/" + job, job + ".err").toPath());
	}

	public void testAddressFileMarksEntriesMailedAndRejectsAWrongVeteranId() throws Exception {
		customSetUp();
		String[] a = queued(), b = queued();
		HandbookMailingResponseCode1RejectFileProcessStatistics stats = run("HandbookMailingResponseAddressFileProcess", new String[] {
				a[0] + "^" + a[1] + "^H400H^01152024", b[0] + "^" + a[1] + "^H400B^01152024" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
		assertEquals(1, stats.getH400HRecordsProcessed());
		assertEquals(1, stats.getH400BRecords());
		assertEquals("MAILED_BY_CMS", status(a[0]).getStatusType().getCode());
		assertNotNull(status(a[0]).getSentToUPSDate());
		// The entry from the rejected row keeps a null status type.
		assertNull(status(b[0]).getStatusType());
		assertTrue(errors("HandbookMailingResponseAddressFileProcess").get(0).toString().startsWith("Invalid Veteran Id^" + b[0]));
	}

	public void testRejectFileStoresTheReasonOfItsFirstCharacterAndCountsH400BApart() throws Exception {
		customSetUp();
		ComAACRejectReasonType reason = new ComAACRejectReasonType();
		reason.setCode("A");
		reason.setName("Address");
		reason.setDescription("Address not deliverable");
		((DAOOperations) applicationContext.getBean("dao")).saveObject(reason);
		String[] a = queued(), b = queued();
		HandbookMailingResponseCode1RejectFileProcessStatistics stats = run("HandbookMailingResponseCode1RejectFileProcess", new String[] {
				a[0] + "^" + a[1] + "^H400B^AX", b[0] + "^" + b[1] + "^H400H^", "987654321^" + b[1] + "^H400H^A" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(2, stats.getNumberOfErrorRecords());
		assertEquals(1, stats.getH400BRecords());
		assertEquals(0, stats.getH400FRecords());
		// Reasons from the H400B rows are gathered into one string, here AX.
		assertEquals("AX", stats.getH400BReasons());
		assertEquals("REJECTED_ADDRESS_BY_CMS", status(a[0]).getStatusType().getCode());
		assertEquals("Address not deliverable", status(a[0]).getErrorText());
		// Errors are listed in row order: the missing reason first, then the unknown request id.
		assertTrue(errors("HandbookMailingResponseCode1RejectFileProcess").get(0).toString().startsWith("Failed - Missing Required Fields^Missing response"));
		assertTrue(errors("HandbookMailingResponseCode1RejectFileProcess").get(1).toString().startsWith("Invalid Request ID^mailQueue is null^987654321"));
		// a later run counts its reasons in its own statistics
		String[] c = queued();
		assertEquals("A", run("HandbookMailingResponseCode1RejectFileProcess", new String[] { c[0] + "^" + c[1] + "^H400B^A" }).getH400BReasons());
	}

	public void testErrorFileAppendsTheFailureAndReportsAnUnknownEntry() throws Exception {
		customSetUp();
		String[] a = queued();
		HandbookMailingResponseCode1RejectFileProcessStatistics stats = run("HandbookMailingResponseErrorFileProcess", new String[] {
				a[0] + "^" + a[1] + "^F400F^Bad zip", "987654321^" + a[1] + "^F400H^Bad city" });
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
		assertEquals("ERROR_BY_CMS", status(a[0]).getStatusType().getCode());
		// The error text joins a fixed prefix, the row's last field and a trailing caret.
		assertEquals("Invalid fields in the CMS data extract^Bad zip^", status(a[0]).getErrorText());
		assertTrue(errors("HandbookMailingResponseErrorFileProcess").get(0).toString().startsWith("Invalid Request ID^"));
	}
}
