/*
 * Generates the OPP main file report into a fresh temporary directory and waits for the report
 * file to appear, checking that exactly one non-empty PDF is written.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.report.data.MainFileCriteria;
import gov.va.med.esr.service.StandardReportService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.report.FileSystemReportPersister;

import java.io.File;
import java.nio.file.Files;

/** StandardReportService: the OPP main file report is generated through the report route. */
public class StandardReportServiceTest extends AppTestCase {

	public void testOppReportIsWritten() throws Exception {
		File dir = Files.createTempDirectory("opp").toFile();
		((FileSystemReportPersister) applicationContext.getBean("reportPersister")).setDirectory(dir.getPath());
		MainFileCriteria criteria = new MainFileCriteria(null);
		criteria.setRecords(new Integer(7));
		criteria.setTotalEnrollees(new Integer(5));
		// Setting the record count and total enrollees fills the records list, and entry 1 is the
		// map named totalEnrollees.
		assertEquals("totalEnrollees", ((java.util.Map) criteria.getRecords().get(1)).get("name"));
		((StandardReportService) applicationContext.getBean("standardReportService")).generateOPPReport(null, criteria);
		// Polls up to about ten seconds for the first file, then waits 200 ms more so the writer
		// can finish before the file's length is checked.
		for (int i = 0; i < 100 && dir.list().length == 0; i++)
			Thread.sleep(100);
		Thread.sleep(200);
		assertEquals(1, dir.listFiles().length);
		assertTrue(dir.listFiles()[0].getName().endsWith(".pdf") && dir.listFiles()[0].length() > 0);
	}
}
