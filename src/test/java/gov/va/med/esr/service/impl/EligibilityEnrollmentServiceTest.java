/*
 * Tests the eligibility and enrollment service in two ways. The first is the validation on
 * updateEnrollmentData, where a determination with no status is rejected. The second is the read
 * methods that scan a person's enrollment history, fed by four rows inserted directly into
 * ENROLLMENT_DETERMINATION_H. The four rows alternate verified and unverified states with known
 * dates, so each read can be checked against a specific row.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationServiceException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;

/** The EE service: update rules of updateEnrollmentData, reads over the enrollment history. */
public class EligibilityEnrollmentServiceTest extends AppTestCase {

	/**
	 * Looks up the service bean on every call rather than holding it in a field.
	 */
	private EligibilityEnrollmentService service() {
		return (EligibilityEnrollmentService) applicationContext.getBean("eligibilityEnrollmentService");
	}

	/**
	 * Saves a person with the given determination, which may be null, and reloads it by key, so
	 * the test works on the persisted form.
	 */
	private Person saved(EnrollmentDetermination determination) throws Exception {
		Person person = new Person();
		person.setEnrollmentDetermination(determination);
		PersonService persons = (PersonService) applicationContext.getBean("personService");
		return persons.getPerson(persons.save(person).getPersonEntityKey());
	}

	public void testUpdateEnrollmentDataRules() throws Exception {
		// The determination has no enrollment status, and a CancelDecline is attached, before the
		// update is tried.
		Person incomplete = saved(new EnrollmentDetermination());
		incomplete.setCancelDecline(new CancelDecline());
		try {
			service().updateEnrollmentData(incomplete);
			fail("no enrollment status");
		} catch (ValidationServiceException e) {
		}
	}

	/**
	 * Inserts one history row. The id also serves as the day of RECORD_MODIFIED_DATE, so id 3 is
	 * stamped 2020-01-03 10:00, and the string concatenation only forms a valid date for ids 1 to
	 * 9. A null date argument stays null, and the status is resolved from its code by a subselect.
	 */
	private void history(Object personId, int id, String status, String applied, String effective, String enrolled, Integer incomeYear) {
		jdbcTemplate.update("insert into ENROLLMENT_DETERMINATION_H (ENROLLMENT_DETERMINATION_H_ID, PERSON_ID, RECORD_MODIFIED_DATE, ENROLLMENT_STATUS_ID, "
				+ "APPLICATION_DATE, EFFECTIVE_DATE, ENROLLMENT_DATE, INCOME_YEAR) values (?, ?, ?, (select ID from STD_ENROLLMENT_STATUS where CODE = ?), ?, ?, ?, ?)",
				new Object[] { id, personId, Timestamp.valueOf("2020-01-0" + id + " 10:00:00"), status, applied == null ? null : Date.valueOf(applied),
						effective == null ? null : Date.valueOf(effective), enrolled == null ? null : Date.valueOf(enrolled), incomeYear });
	}

	public void testEnrollmentHistoryReads() throws Exception {
		Person person = saved(null);
		Object id = person.getIdentifier();
		history(id, 1, "VERIFIED", "2019-01-01", "2019-02-01", "2019-02-05", 2018);
		history(id, 2, "CANCELLED_DECLINED", "2020-06-01", null, null, null);
		history(id, 3, "VERIFIED", "2021-03-01", "2021-04-01", "2021-04-02", 2020);
		history(id, 4, "PENDING_MT", "2022-05-01", null, null, null);
		EligibilityEnrollmentService ees = service();
		// The 2019 verification is followed by the 2020 cancellation, so the verified row after
		// it, with enrollment date 2021-04-02, is the one returned.
		assertEquals(Date.valueOf("2021-04-02"), ees.getEnrollmentDateForEarliestVerifiedUnlessCancelled(person.getEntityKey()));
		// Element 1 of the returned array is the application date of the earliest row, 2019-01-01.
		assertEquals(Date.valueOf("2019-01-01"), ees.getStatusAndAppDateForEarliest(person.getEntityKey())[1]);
		// Both the 2020 cancellation and the 2022 pending row are unverified, and the earlier of
		// them applied on 2020-06-01.
		assertEquals(Date.valueOf("2020-06-01"), ees.getAppDateFromEarliestUnverifiedEnrollment(person.getEntityKey()));
		// Only the verified rows carry income years, and they come newest first: 2020, then 2018.
		assertEquals(Arrays.asList(new Integer[] { 2020, 2018 }), ees.getIncomeYearsForVerifiedMT(person.getEntityKey()));
		// The window from 2020-01-01 to 2021-03-01 is checked against the enrollment history, and
		// the call returns true for it.
		assertTrue(ees.getPriorToEnrDetermHistory(person.getEntityKey(), Date.valueOf("2020-01-01"), Date.valueOf("2021-03-01")));
		// One change time is returned per inserted history row.
		assertEquals(4, ees.getEnrollmentHistoryChangeTimes(person.getEntityKey()).size());
		// The change at 2020-01-03 is row 3, and its previous version is row 2, the cancellation.
		HistoricalInfo info = ees.getEnrollmentHistoryByChangeTime(new ChangeEvent(Timestamp.valueOf("2020-01-03 10:00:00"), person.getEntityKey()));
		assertEquals("CANCELLED_DECLINED", ((EnrollmentDetermination) info.getPreviousVersion()).getEnrollmentStatus().getCode());
	}
}
