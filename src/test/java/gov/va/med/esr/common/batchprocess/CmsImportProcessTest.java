/*
 * Inserts a comms log entry for a saved person, writes an .adr mailed file and an .err error file
 * into the directory importFileDAO names, runs cmsImportProcess.execute directly, and checks the
 * counts, the updated log entry and the transaction log kept for the .adr file. Rows are
 * caret-separated; in the .adr file only the first row names the inserted entry, and the third
 * carries JAN2024 in place of a yyyyMMdd date.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.CommsImportStatistics;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsTransByFormNumber;
import gov.va.med.esr.common.model.comms.CommsTransLog;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.esr.common.persistent.comms.CommsTransLogDAO;
import gov.va.med.esr.common.persistent.comms.ImportFileDAO;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/** The CMS response files read through the cmsImportProcess bean, outside a test transaction as the program runs it. */
public class CmsImportProcessTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	public void testResponseFilesUpdateTheCommsLog() throws Exception {
		customSetUp();
		CommsLogEntryDAO dao = (CommsLogEntryDAO) applicationContext.getBean("commsLogEntryDAO");
		CommsLogEntry log = new CommsLogEntry();
		log.setPersonId(((PersonService) applicationContext.getBean("personService")).save(new Person()).getIdentifier());
		dao.insert(log);
		// Taking the path from importFileDAO makes the files land where the process reads them.
		File dir = new File(((ImportFileDAO) applicationContext.getBean("importFileDAO")).getCmsFilePath());
		dir.mkdirs();
		Files.write(new File(dir, "W1.adr").toPath(), Arrays.asList("F1^" + log.getIdentifier() + "^20240115", "F1^999999^20240115", "F1^999998^JAN2024"));
		// Error row fields end with the log entry's identifier and the code NOSUCHCODE, and the
		// assertions expect this row to count as a failure.
		Files.write(new File(dir, "W1.err").toPath(), Arrays.asList("F1^B1^V1^C1^" + log.getIdentifier() + "^NOSUCHCODE"));

		CommsImportStatistics stats = ((CmsImportProcess) applicationContext.getBean("cmsImportProcess")).execute(new String[0]);
		assertEquals(1, stats.getMailedFileProcessedCount());
		assertEquals(1, stats.getMailedFileFailedCount());
		assertEquals(1, stats.getErrorFileFailedCount());
		CommsLogEntry read = (CommsLogEntry) dao.getByKey(log.getEntityKey());
		assertTrue(read.isMailedByAAC());
		assertEquals(Boolean.TRUE, read.getSentToIVM());
		// getDate returns the day of the month, so 20240115 in the .adr row must give 15.
		assertEquals(15, read.getMailingDate().getDate());
		// The newest COMADD-E transaction log must name the .adr file.
		assertEquals("W1.adr", ((CommsTransLogDAO) applicationContext.getBean("commsTransLogDAO")).findFileNameByMaxId("COMADD-E"));
		assertTrue(new File(dir, "W1.adr.done").exists());
		// The transaction log for W1.adr must hold one per-form row for F1 with a count of 1.
		List forms = ((CommsTransLog) new HibernateTemplate((SessionFactory) applicationContext.getBean("sessionFactory")).find(
				"from CommsTransLog t where t.fileName = 'W1.adr'").get(0)).getCommsTransByFormNumberList();
		assertEquals(1, forms.size());
		assertEquals("F1", ((CommsTransByFormNumber) forms.get(0)).getFormNumber());
		assertEquals(new Integer(1), ((CommsTransByFormNumber) forms.get(0)).getFormNumberRecordCount());
	}
}
