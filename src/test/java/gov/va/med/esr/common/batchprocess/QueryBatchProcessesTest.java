/*
 * Runs ArchiveHL7Process through ApplicationMain against committed message log rows and reads back
 * the latest job result the batch service recorded. The statistics come back as CSV and are
 * decoded into HL7ProcessStatistics. One entry 400 days old and one 10 days old show which rows a
 * run with no argument archives, compared with a run given "0".
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.HL7ProcessStatistics;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.config.ApplicationMain;

import java.util.Date;
import java.util.List;

/**
 * The query batch processes fired through the scheduler on committed seed rows.
 */
public class QueryBatchProcessesTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	/**
	 * ApplicationMain.run finishes the job first; the last finished result for this job under
	 * "batch" is then taken as the run just made.
	 */
	private JobResult run(String job, String[] args) throws Exception {
		ApplicationMain.run(applicationContext, job, args);
		List results = ((BatchProcessService) applicationContext.getBean("BatchProcessService")).getFinishedJobResults(job, "batch");
		return (JobResult) results.get(results.size() - 1);
	}

	private MessageLogEntry log(DAOOperations dao, int daysAgo) throws Exception {
		MessageLogEntry entry = new MessageLogEntry();
		// The L suffix keeps the product a long: 400 * 86400000 is 34,560,000,000, which is beyond
		// the int range.
		entry.setTransmissionDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		dao.saveObject(entry);
		return entry;
	}

	public void testArchiveHL7MovesOldMessageLogEntries() throws Exception {
		customSetUp();
		DAOOperations dao = (DAOOperations) applicationContext.getBean("dao");
		MessageLogEntry old = log(dao, 400), recent = log(dao, 10);
		HL7ProcessStatistics stats = new HL7ProcessStatistics();
		// With the argument "0" the job reports "Nothing archived" and the 400-day-old row remains
		// in place.
		stats.importFromCSV(run("ArchiveHL7Process", new String[] { "0" }).getStatistics());
		assertTrue(stats.getSpReturnedStatus().startsWith("Nothing archived"));
		assertNotNull(dao.getByKey(old.getEntityKey()));

		// With no argument, the 400-day-old row moves to ArchivedMessageLogEntry under the same
		// identifier, and the 10-day-old row stays.
		JobResult result = run("ArchiveHL7Process", new String[0]);
		stats.importFromCSV(result.getStatistics());
		assertEquals(1, stats.getNumberOfSuccessfulRecords());
		assertTrue(stats.getSpReturnedStatus().startsWith("Archived "));
		assertNull(dao.getByKey(old.getEntityKey()));
		assertNotNull(dao.getByKey(recent.getEntityKey()));
		assertEquals(1, dao.find("from ArchivedMessageLogEntry e where e.identifier = " + old.getIdentifier()).size());

		// A non-numeric argument makes ApplicationMain.run return 1, and the recorded job result
		// has the status ERROR.
		assertEquals(1, ApplicationMain.run(applicationContext, "ArchiveHL7Process", new String[] { "x" }));
		assertEquals("ERROR", run("ArchiveHL7Process", new String[] { "x" }).getStatus().getDescription());
	}
}
