/*
 * Runs the OPP main, eligibility and CD condition extracts and the NCOA address file through
 * runJob. For each, the test takes a baseline run, seeds persons, runs again and asserts the
 * differences. row() finds an output line by its leading text and splits it on carets, so fields
 * can be checked by position. Persons are either saved through the person service or given a
 * generated VPID and saved straight through the DAO, and later changes to them are saved through
 * the DAO as well.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.List;

import org.springframework.mail.SimpleMailMessage;

import stubs.mail.MailOutbox;

/**
 * The OPP extracts and the NCOA address file fired through the scheduler on committed persons; as
 * other tests' persons share the database, counts are compared with a run before the seeding.
 */
public class ExtractFileProcessesTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	private <T extends ProcessStatistics> T run(String job, T stats) throws Exception {
		return runJob(job, null, stats);
	}

	private String[] row(String job, String start) throws Exception {
		// Reads only the first file that listFiles returns for the job's output directory, and
		// returns null when no line starts with the given text.
		File[] files = new File("target/test-data/out/" + job).listFiles();
		for (String line : Files.readAllLines(files[0].toPath()))
			if (line.startsWith(start))
				return line.split("\\^", -1);
		return null;
	}

	private DAOOperations dao() {
		return (DAOOperations) applicationContext.getBean("dao");
	}

	private Object lookup(Class type, String code) throws Exception {
		return ((LookupService) applicationContext.getBean("lookupService")).getByCode(type, code);
	}

	/**
	 * A person with an enrollment status; saved through the person service (so known to the
	 * identity index) when indexed, else with a VPID the index does not know.
	 */
	private Person person(String ssn, String dob, String status, boolean indexed) throws Exception {
		Person p = new Person();
		SSN s = new SSN();
		s.setSsnText(ssn);
		s.setType((SSNType) lookup(SSNType.class, "ACTIVE"));
		p.addSsn(s);
		if (dob != null) {
			p.setBirthRecord(new BirthRecord());
			p.getBirthRecord().setBirthDate(new ImpreciseDate(dob));
		}
		p.setEnrollmentDetermination(new EnrollmentDetermination());
		p.getEnrollmentDetermination().setEnrollmentStatus((EnrollmentStatus) lookup(EnrollmentStatus.class, status));
		if (indexed)
			return ((PersonService) applicationContext.getBean("personService")).save(p);
		// The generated VPID is 9, then nanoTime modulo 1000000000, then a fixed suffix; for
		// example, a remainder of 12345 gives 912345V000001^NI^200M^USVHA^P.
		p.setVPIDValue("9" + System.nanoTime() % 1000000000 + "V000001^NI^200M^USVHA^P");
		dao().saveObject(p);
		return p;
	}

	private String lastMailSubject() {
		List sent = ((MailOutbox) applicationContext.getBean("mailSender")).getSentMessages();
		return ((SimpleMailMessage) sent.get(sent.size() - 1)).getSubject();
	}

	public void testOPPMainFilePutsIdentityTraitsOnRowsAndCountsCategories() throws Exception {
		customSetUp();
		// The baseline run lets the differences isolate this test's two persons from others in the
		// database.
		OPPExtractProcessStatistics before = run("OPPExtractMainFile", new OPPExtractProcessStatistics());
		Person known = person("111223333", "19400102", "VERIFIED", true), unknown = person("999887777", "19551231", "DECEASED", false);
		// The death record is added after the first save, so the person is saved again through the
		// DAO.
		unknown.setDeathRecord(new DeathRecord());
		unknown.getDeathRecord().setDeathDate(new ImpreciseDate("20200101"));
		dao().saveObject(unknown);

		OPPExtractProcessStatistics after = run("OPPExtractMainFile", new OPPExtractProcessStatistics());
		// The two seeded persons must add two records and two enrollees: one official, one
		// unofficial and one deceased.
		assertEquals(2, after.getNumberOfMainFileRecords() - before.getNumberOfMainFileRecords());
		assertEquals(2, after.getNumberOfTotalEnrollees() - before.getNumberOfTotalEnrollees());
		assertEquals(1, after.getNumberOfOfficialEnrollees() - before.getNumberOfOfficialEnrollees());
		assertEquals(1, after.getNumberOfUnOfficialEnrollees() - before.getNumberOfUnOfficialEnrollees());
		assertEquals(1, after.getNumberOfDeceasedBeneficiaries() - before.getNumberOfDeceasedBeneficiaries());
		assertEquals(0, after.getNumberOfErrorRecords());
		// Rows are found by the short VPID followed by a caret, so the VPID must be the first
		// field.
		String[] k = row("OPPExtractMainFile", known.getVPIDEntityKey().getShortVPID() + "^");
		assertEquals(57, k.length);
		assertEquals("111223333", k[1]);
		// Birth date 19400102 must appear as 2400102 in field 4, beside the SSN in field 1.
		assertEquals("2400102", k[4]);
		String[] u = row("OPPExtractMainFile", unknown.getVPIDEntityKey().getShortVPID() + "^");
		// The person saved without the identity service has an empty SSN field even though an SSN
		// was saved, while field 40 holds its death date.
		assertEquals("", u[1]);
		assertEquals("2551231", u[4]);
		assertEquals("20200101", u[40]);
		assertEquals("OPP Extract Completed", lastMailSubject());
	}

	public void testOPPCommonFileScrollsThroughItsQueryProcessor() throws Exception {
		customSetUp();
		OPPExtractProcessStatistics before = run("OPPExtractEligibility", new OPPExtractProcessStatistics());
		Person p = person("222334444", "19500101", "VERIFIED", true);
		// A primary eligibility of type AA is added after the first save and saved again through
		// the DAO.
		p.getEnrollmentDetermination().setPrimaryEligibility(new Eligibility());
		p.getEnrollmentDetermination().getPrimaryEligibility().setType((EligibilityType) lookup(EligibilityType.class, "AA"));
		dao().saveObject(p);

		OPPExtractProcessStatistics after = run("OPPExtractEligibility", new OPPExtractProcessStatistics());
		assertEquals(1, after.getNumberOfEligibilityFileRecords() - before.getNumberOfEligibilityFileRecords());
		String[] r = row("OPPExtractEligibility", p.getVPIDEntityKey().getShortVPID() + "^");
		// Field 1 holds the SSN and field 2 the eligibility type code.
		assertEquals("222334444", r[1]);
		assertEquals("AA", r[2]);
	}

	public void testCDConditionExtractEndedWithItsCutoff() throws Exception {
		customSetUp();
		// No persons are seeded, and the run must read zero records, write no OPPCDCondition.txt
		// and still send the completion mail.
		OPPExtractProcessStatistics stats = run("OPPExtractCDCondition", new OPPExtractProcessStatistics());
		assertEquals(0, stats.getNumberOfTotalRecords());
		assertFalse(new File("target/test-data/out/OPPExtractCDCondition/OPPCDCondition.txt").exists());
		assertEquals("OPP Extract Completed", lastMailSubject());
	}

	/**
	 * Saves an address for the person through the DAO; the state is passed as given, either a full
	 * name or a code.
	 */
	private void address(Person p, String state) throws Exception {
		Address a = new Address();
		a.setLine1("1 Main St");
		a.setCity("Springfield");
		a.setState(state);
		a.setZipCode("62701");
		// GregorianCalendar months start at 0, so this is 15 January 2024, written as 20240115 in
		// the file.
		a.setChangeDate(new GregorianCalendar(2024, 0, 15).getTime());
		a.setPerson(p);
		dao().saveObject(a);
	}

	public void testNCOAFileWritesLivingPersonsAddressesAndSavesSummary() throws Exception {
		customSetUp();
		String job = "SendNCOAAddressVerificationFileProcess";
		NCOAAddressVerificationFileProcessStatistics before = run(job, new NCOAAddressVerificationFileProcessStatistics());
		// Seeds three persons, all indexed: one with a birth date, one without, and one deceased.
		Person known = person("333445555", "19450315", "VERIFIED", true), noBirth = person("444556666", null, "VERIFIED", true);
		Person dead = person("555667777", "19300101", "DECEASED", true);
		dead.setDeathRecord(new DeathRecord());
		dead.getDeathRecord().setDeathDate(new ImpreciseDate("20200101"));
		dao().saveObject(dead);
		// This state is the full name Illinois, yet the assertions below expect IL in the written
		// line.
		address(known, "Illinois");
		address(noBirth, "IL");
		address(dead, "IL");

		NCOAAddressVerificationFileProcessStatistics after = run(job, new NCOAAddressVerificationFileProcessStatistics());
		// Against the baseline, the three seeded persons must add one success and one error.
		assertEquals(1, after.getNumberOfSuccessfulRecords() - before.getNumberOfSuccessfulRecords());
		assertEquals(1, after.getNumberOfErrorRecords() - before.getNumberOfErrorRecords());
		// NCOA lines are read by fixed offsets, so joining with carets restores any caret the
		// split removed and keeps the offsets true.
		String line = String.join("^", row(job, "NCOA" + known.getVPIDEntityKey().getShortVPID()));
		// Offsets 21 to 30 hold the SSN, 92 to 100 the birth date, 200 to 207 the state and zip,
		// and 211 to 219 the address change date.
		assertEquals("333445555", line.substring(21, 30));
		assertEquals("19450315", line.substring(92, 100));
		assertEquals("IL62701", line.substring(200, 207));
		assertEquals("20240115", line.substring(211, 219));
		// The newest summary comes first, so summaries.get(1) is the baseline run's.
		List summaries = dao().find("from NCOAAddressVerificationFileSummary s order by s.identifier desc");
		NCOAAddressVerificationFileSummary summary = (NCOAAddressVerificationFileSummary) summaries.get(0);
		assertEquals(after.getNumberOfSuccessfulRecords(), summary.getCountOfRecordsAfterScreening());
		// Excluded must equal screened minus the count left after screening.
		assertEquals(summary.getCountOfRecordsScreened() - summary.getCountOfRecordsAfterScreening(), summary.getCountOfRecordsExcluded());
		// Between the two runs, screened grows by the three seeded persons and deceased by one.
		assertEquals(3, summary.getCountOfRecordsScreened() - ((NCOAAddressVerificationFileSummary) summaries.get(1)).getCountOfRecordsScreened());
		assertEquals(1, summary.getCountOfRecordsDeceased() - ((NCOAAddressVerificationFileSummary) summaries.get(1)).getCountOfRecordsDeceased());
		assertEquals("NCOA Address Verification File", lastMailSubject());
	}
}
