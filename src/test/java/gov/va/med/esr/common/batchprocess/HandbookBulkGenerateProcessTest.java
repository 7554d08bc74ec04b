/*
 * Saves a priority group, four persons and a handbook batch request tied to that group, runs
 * HandbookBulkGenerateProcess, and checks which persons got a handbook queue entry and that the
 * batch ends COMPLETED. Only the living group member with a VPID may be queued. The deceased
 * member, the person outside the group and the member whose VPID is nulled in the table must stay
 * unqueued, and the run must report exactly one error record.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.BatchRequestPriortyGroup;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

/**
 * HandbookBulkGenerateProcess fired through the scheduler on seeded persons and a batch request (committed rows).
 */
public class HandbookBulkGenerateProcessTest extends AppTestCase {

	protected boolean shouldTestCaseStartTransaction() {
		return false;
	}

	/**
	 * A null group leaves the priority group unset, and deceased adds an empty death record.
	 */
	private Person person(EnrollmentPriorityGroup group, boolean deceased) throws Exception {
		Person person = new Person();
		person.setEnrollmentDetermination(new EnrollmentDetermination());
		person.getEnrollmentDetermination().setPriorityGroup(group);
		if (deceased)
			person.setDeathRecord(new DeathRecord());
		return ((PersonService) applicationContext.getBean("personService")).save(person);
	}

	/**
	 * Reads the person's handbook queue entries through handbookService by the person key string.
	 */
	private List queued(Person person) throws Exception {
		return ((HandBookService) applicationContext.getBean("handbookService")).getHandbookInformation(person.getPersonEntityKey()
				.getKeyValueAsString());
	}

	public void testLivingPersonsOfTheBatchGetHandbooksAndTheBatchCompletes() throws Exception {
		customSetUp();
		DAOOperations dao = (DAOOperations) applicationContext.getBean("dao");
		EnrollmentPriorityGroup group8 = new EnrollmentPriorityGroup();
		group8.setCode("HB");
		dao.saveObject(group8);
		Person alive = person(group8, false), dead = person(group8, true), other = person(null, false), noVpid = person(group8, false);
		// After the save through the person service, the VPID column is nulled directly in the
		// table.
		jdbcTemplate.update("update PERSON set VPID_VALUE = null where ID = ?", new Object[] { noVpid.getIdentifier() });
		HandBookBatchRequest batch = new HandBookBatchRequest();
		dao.saveObject(batch);
		BatchRequestPriortyGroup pg = new BatchRequestPriortyGroup();
		pg.setHandBookBatchRequest(batch);
		pg.setPriorityGroup(group8);
		dao.saveObject(pg);

		ProcessStatistics stats = runJob("HandbookBulkGenerateProcess", null, new ProcessStatistics());
		assertEquals(1, stats.getNumberOfErrorRecords());
		// Successes are a lower bound, and errors must be exactly one.
		assertTrue(stats.getNumberOfSuccessfulRecords() >= 2);

		assertEquals(1, queued(alive).size());
		assertTrue(queued(dead).isEmpty());
		assertTrue(queued(other).isEmpty());
		assertTrue(queued(noVpid).isEmpty());
		HandBookBatchRequest read = (HandBookBatchRequest) dao.getByKey(batch.getEntityKey());
		assertEquals("COMPLETED", read.getHandBookRequestStatus().getCode());
		// The release size, held as a String, must be 1.
		assertEquals("1", read.getBatchReleaseSize());
	}
}
