/*
 * Writes two pipe-delimited CLEAR files into the job's input directory, runs
 * CampLejeuneImportProcess through ApplicationMain, and checks the job's statistics, the newest
 * CLR_01 and CLR_02 reports, and the .done file left for each input file. savedPerson gives the
 * job persons to match by saving a person and then pushing its identity traits under its new VPID.
 * Two rows carry the traits of saved persons, and a third reuses one SSN with another name and
 * birth date, which the assertions expect to show up in CLR_02.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.config.ApplicationMain;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.springframework.context.ApplicationContext;

/** The CLEAR file fired through the scheduler; the task threads commit, so this test does too. */
public class CampLejeuneImportProcessTest extends AppTestCase {

	/**
	 * Names both the input directory under target/test-data/in and the job whose finished results
	 * are read back.
	 */
	private static final String JOB = "CampLejeuneImportProcess";

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	/** @return the person saved with the record's traits */
	public static Person savedPerson(ApplicationContext context, CampLejeuneImportData record) throws Exception {
		// The traits come from the record through the lookup service, and only their SSN and birth
		// record go onto the new person.
		PersonIdentityTraits traits = record.getPersonTraits((LookupService) context.getBean("lookupService"));
		Person person = new Person();
		person.addSsn(traits.getSsn());
		person.setBirthRecord(traits.getBirthRecord());
		person = ((PersonService) context.getBean("personService")).save(person);
		// The VPID exists only once the person is saved, so the traits can be stamped and pushed
		// to psDelegateService only after the save.
		traits.setVpid(person.getVPIDEntityKey());
		((PSDelegateService) context.getBean("psDelegateService")).updateIdentityTraits(traits);
		return person;
	}

	public static CampLejeuneImportData record(String first, String last, String ssn) {
		CampLejeuneImportData record = new CampLejeuneImportData();
		record.setFirstName(first);
		record.setLastName(last);
		record.setSsn(ssn);
		// Every record gets birth date 19500101, and the file rows for matched persons repeat that
		// value.
		record.setDateOfBirth("19500101");
		return record;
	}

	private String report(String code) throws Exception {
		// Takes the newest completed report for the code, since earlier runs leave older reports
		// under the same code.
		List reports = ((DAOOperations) applicationContext.getBean("dao")).find("from CompletedReport r where r.standardReport.code = '" + code
				+ "' order by r.identifier desc");
		return new String(((CompletedReport) reports.get(0)).getReportFileContent());
	}

	public void testClearFileProcessesKnownPersonsAndReportsTheOthers() throws Exception {
		customSetUp();
		// A remainder from 0 to 799999999 plus 100000000 gives a nine-digit SSN from a
		// non-negative nanoTime; for example, remainder 23456789 gives 123456789.
		String ssn = String.valueOf(100000000L + System.nanoTime() % 800000000L);
		Person person = savedPerson(applicationContext, record("John", "Lejeune", ssn));
		File in = new File("target/test-data/in/" + JOB);
		// Clears what earlier runs left, including their .done files, before the directory is
		// recreated.
		for (File f : in.exists() ? in.listFiles() : new File[0])
			f.delete();
		in.mkdirs();
		// A header row and two data rows; the second row reuses the SSN under another name and a
		// 19600101 birth date.
		Files.write(new File(in, "clear.txt").toPath(), Arrays.asList("Registry_ID|Registration_Date|First_Name|Last_Name|Middle_Name|SSN|Suffix|Date_Of_Birth|ICN|CL_Eligible",
				"1|20240105|John|Lejeune||" + ssn + "||19500101||Y", "2|20240105|Jane|Unknown||" + ssn + "||19600101||Y"));
		// The second SSN is the first plus one, for example 123456789 becomes 123456790, and it
		// belongs to a person fed through the separate a.txt file.
		String ssn2 = String.valueOf(Long.parseLong(ssn) + 1);
		savedPerson(applicationContext, record("Mary", "Lejeune", ssn2));
		Files.write(new File(in, "a.txt").toPath(), Arrays.asList("3|20240106|Mary|Lejeune||" + ssn2 + "||19500101||Y"));

		assertEquals(0, ApplicationMain.run(applicationContext, JOB, new String[0]));
		List results = ((BatchProcessService) applicationContext.getBean("BatchProcessService")).getFinishedJobResults(JOB, "batch");
		ProcessStatistics stats = new ProcessStatistics();
		// The last finished result in the batch group is this run's, and its statistics CSV is
		// parsed into the counts checked below.
		stats.importFromCSV(((JobResult) results.get(results.size() - 1)).getStatistics());
		assertEquals(2, stats.getNumberOfSuccessfulRecords());
		assertEquals(1, stats.getNumberOfErrorRecords());
		// CLR_01 must split into two lines, and it must end with the matched person's row carrying
		// that person's short VPID.
		assertEquals(2, report("CLR_01").split("\n").length);
		assertTrue(report("CLR_01").endsWith("\n|Lejeune|John|" + ssn + "|19500101|" + person.getVPIDEntityKey().getShortVPID() + "||\n"));
		assertTrue(report("CLR_02").contains("\n|Unknown|Jane|" + ssn + "|19600101||"));
		// Each input file must leave a .done file of the same base name.
		assertTrue(new File(in, "clear.done").exists() && new File(in, "a.done").exists());
	}
}
