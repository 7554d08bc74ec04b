/*
 * Builds persons through a helper that saves the person and its name separately and links them
 * with SQL. The test then queries the person DAO by SSN, name prefix, birth date, VPID and person
 * id, and checks the VOA indicator write and the traits DAO. Workflow cases are created for one
 * person, and the workflow DAO's counts and searches are checked by assignment, due date and
 * closed status.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.cases.Assignment;
import gov.va.med.esr.common.model.cases.Status;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.cases.WorkflowPerson;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.common.persistent.person.PersonTraitsDAO;
import gov.va.med.esr.common.persistent.workflow.WorkflowDAO;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.AppTestCase;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/** Persons: search by SSN, legal name and birth date; VPID and person id of each other; VOA indicator; work items; traits. */
public class PersonDAOTest extends AppTestCase {

	private PersonDAO dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (PersonDAO) applicationContext.getBean("personDAO");
	}

	/**
	 * Runs an HQL query with one positional parameter and no parameter names, and takes the first
	 * row. It throws if no row has that code.
	 */
	private Object lookup(String entity, String code) throws Exception {
		return dao.find("from " + entity + " where code = ?", null, new Object[] { code }, 0, 0, 0).get(0);
	}

	/**
	 * The due date is now plus due milliseconds, so a negative value makes the item overdue. A
	 * null assignee leaves the item without an Assignment. When closed is true, the item gets a
	 * CLOSED status.
	 */
	private WorkflowCase workItem(WorkflowPerson person, String assignedTo, long due, boolean closed) throws Exception {
		WorkflowCase item = new WorkflowCase();
		item.setPerson(person);
		item.setCaseType((WkfCaseType) lookup("WkfCaseType", "PURPLE_HEART"));
		item.setDueDate(new Date(System.currentTimeMillis() + due));
		if (assignedTo != null) {
			Assignment assignment = new Assignment();
			assignment.setAssignedTo(assignedTo);
			item.setAssignment(assignment);
		}
		if (closed) {
			Status status = new Status();
			status.setStatusValue((WkfCaseStatusType) lookup("WkfCaseStatusType", "CLOSED"));
			item.setStatus(status);
		}
		dao.saveObject(item);
		return item;
	}

	public void testWorkItems() throws Exception {
		Person person = person("V5", "555", "Roe", "L", "1980");
		// Reads the WorkflowPerson that shares the saved person's identifier.
		WorkflowPerson wp = (WorkflowPerson) dao.find("from WorkflowPerson where identifier = :id", new String[] { "id" },
				new Object[] { person.getEntityKey().getKeyValue() }, 0, 1, 1).get(0);
		assertEquals("555", wp.getSsn());
		// The name is expected in the form "family, given".
		assertEquals("Roe, Pat", wp.getName());
		// One day is 86400000 ms. The first item is assigned and overdue, the second is unassigned
		// and due a day later, and the third is closed.
		WorkflowCase overdue = workItem(wp, "bob", -86400000L, false);
		WorkflowCase unassigned = workItem(wp, WorkflowCase.UNASSIGNED_TO, 86400000L, false);
		WorkflowCase closed = workItem(wp, "bob", 0, true);
		WorkflowDAO workflow = (WorkflowDAO) applicationContext.getBean("workflowDAO");
		// The closed item is excluded, leaving 2 open cases.
		assertEquals(2, workflow.getOpenCasesCount(person.getPersonEntityKey()));
		WorkflowSearchCriteria criteria = new WorkflowSearchCriteria();
		criteria.setAssignedTo("bob");
		// The closed item is also assigned to the same user, but only the open overdue item is
		// expected.
		assertEquals(Arrays.asList(new Object[] { overdue }), workflow.getWorkItems(criteria));
		criteria = new WorkflowSearchCriteria();
		// Assigned set to FALSE matches the item saved with WorkflowCase.UNASSIGNED_TO.
		criteria.setAssigned(Boolean.FALSE);
		assertEquals(1, workflow.getWorkItemsCount(criteria));
		criteria.setAssigned(null);
		criteria.setOverdue(true);
		assertEquals(1, workflow.getWorkItemsCount(criteria));
		criteria.setOverdue(false);
		// With a search action set, find is expected to return both open items in the listed
		// order.
		criteria.setSearchAction("actionPage");
		assertEquals(Arrays.asList(new Object[] { overdue, unassigned }), workflow.find(criteria));
		// For the overdue item, the other open case is expected. Neither the item itself nor the
		// closed one is included.
		assertEquals(Arrays.asList(new Object[] { unassigned }), workflow.getMatchingOpenCasesForAWorkItem(overdue));
		// The closed item was saved last, so it is the most recently created.
		assertSame(closed, workflow.getMostRecentlyCreatedWorkflowItem(person.getPersonEntityKey()));
	}

	/**
	 * Saves the person with an active SSN and a birth record, then saves the name on its own. The
	 * flush writes both rows so that the JDBC update can set NAME.PERSON_ID on them. Without the
	 * flush, the update could match no row.
	 */
	private Person person(String vpid, String ssn, String last, String nameType, String dob) throws Exception {
		Person person = new Person();
		person.setVPIDValue(vpid);
		SSN s = new SSN();
		s.setSsnText(ssn);
		s.setType((SSNType) lookup("SSNType", "ACTIVE"));
		person.addSsn(s);
		BirthRecord birth = new BirthRecord();
		// The birth date string is either a year alone or a full yyyymmdd value, as the callers
		// show.
		birth.setBirthDate(new ImpreciseDate(dob));
		person.setBirthRecord(birth);
		dao.saveObject(person);
		Name name = new Name();
		name.setFamilyName(last);
		name.setGivenName("Pat");
		name.setType((NameType) lookup("NameType", nameType));
		dao.saveObject(name);
		dao.flush();
		jdbcTemplate.update("update NAME set PERSON_ID = ? where ID = ?", new Object[] { person.getIdentifier(), name.getIdentifier() });
		return person;
	}

	public void testSearchByTraits() throws Exception {
		Person smith = person("V1", "111", "Smith", "L", "19500102");
		person("V2", "222", "Smithers", "L", "19600101");
		// Same surname and birth date as the first person, but with name type "A" instead of "L".
		person("V3", "333", "Smith", "A", "19500102");
		PersonSearchQueryInfo info = new PersonSearchQueryInfo();
		info.setSearchAction("actionPage");
		info.setLastName("smi");
		// The prefix "smi" is expected to match 2 of the 3 persons. The two with type "L" names
		// match, and the "A" name is not counted.
		assertEquals(2, dao.find(info).size());
		info.setFirstName("pa");
		info.setDateOfBirth(new ImpreciseDate("19500102"));
		// Adding a first-name prefix and the exact birth date narrows the result to the first
		// person.
		assertEquals(Arrays.asList(new Object[] { smith }), dao.find(info));
		// A fresh query object, so the name and birth-date filters no longer apply.
		info = new PersonSearchQueryInfo();
		info.setSearchAction("actionPage");
		info.setSsn("333");
		assertEquals("V3", ((Person) dao.find(info).get(0)).getVPIDValue());
	}

	public void testVpidsAndIdsAndVoaIndicator() throws Exception {
		Person person = person("V9", "999", "Doe", "L", "1970");
		VPIDEntityKey vpid = CommonEntityKeyFactory.createVPIDEntityKey("V9");
		PersonIdEntityKey id = CommonEntityKeyFactory.createPersonIdEntityKey(person.getIdentifier());
		assertSame(person, dao.getByVPID(vpid));
		// An unknown VPID gives null rather than throwing.
		assertNull(dao.getByVPID(CommonEntityKeyFactory.createVPIDEntityKey("NONE")));
		assertEquals(id.getKeyValue(), dao.getPersonIdByVPID(vpid).getKeyValue());
		assertEquals("V9", dao.getVPIDByPersonId(id).getVPID());
		assertEquals(person.getIdentifier(), dao.getPersonVPIDByVpidValue(vpid).getPersonId());
		Map ids = dao.getIdsByVPIDs(Arrays.asList(new Object[] { vpid, CommonEntityKeyFactory.createVPIDEntityKey("NONE") }));
		// The unknown VPID is simply absent from the map, so only 1 entry remains.
		assertEquals(1, ids.size());
		assertEquals(id.getKeyValue(), ((PersonIdEntityKey) ids.get(vpid)).getKeyValue());
		assertEquals("V9", ((VPIDEntityKey) dao.getVPIDsbyIds(Arrays.asList(new Object[] { id })).get(id)).getVPID());
		person.setVOAIndicator(new Character('Y'));
		dao.updateVOAIndicator(person);
		// The Character 'Y' is read back through JDBC as the string "Y".
		assertEquals("Y", jdbcTemplate.queryForObject("select VOA_INDICATOR from PERSON where ID = ?", new Object[] { person.getIdentifier() }, String.class));
	}

	public void testTraits() throws Exception {
		person("V7", "777", "Poe", "L", "19451231");
		dao.flush();
		PersonTraits traits = ((PersonTraitsDAO) applicationContext.getBean("personTraitsDAO")).getPersonTraitsByVPID("V7");
		assertEquals("Poe", traits.getFamilyName());
		assertEquals("777", traits.getSsn());
		// The birth date "19451231" is expected back as an SQL date for that day.
		assertEquals(java.sql.Date.valueOf("1945-12-31"), traits.getBirthDate());
	}
}
