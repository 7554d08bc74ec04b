/*
 * Saves a catastrophically disabled person with three income tests keyed by year. The test runs
 * processCdForCleanup on the person's key and reloads the person to check the resulting statuses.
 * It then inserts CD and retired CD history rows by SQL and reads them back through the history
 * methods. The session is flushed and cleared after saving and after cleanup, so every check reads
 * from the database.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.ClinicalDeterminationService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.DAOOperations;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/** Clinical-determination cleanup of the stored current and future income tests of a CD veteran; CD and retired CD histories. */
public class ClinicalDeterminationServiceTest extends AppTestCase {

	/**
	 * lookups is only set at the start of the test method, and the test helper needs it.
	 */
	private LookupService lookups;

	/**
	 * The new test is stored in the map under its income year, so a second test for the same year
	 * replaces the first.
	 */
	private IncomeTest test(Map tests, int year, String type, MeansTestStatus status, boolean future) throws Exception {
		IncomeTest t = new IncomeTest();
		t.setIncomeYear(new Integer(year));
		t.setType((IncomeTestType) lookups.getByCode(IncomeTestType.class, type));
		t.setMeansTestStatus(status);
		t.setFutureTest(Boolean.valueOf(future));
		tests.put(t.getIncomeYear(), t);
		return t;
	}

	public void testCleanupOfTestsAndHistories() throws Exception {
		lookups = (LookupService) applicationContext.getBean("lookupService");
		// MT_REQUIRED is saved through the dao, and the same object serves as the status of all
		// three tests.
		MeansTestStatus required = new MeansTestStatus();
		required.setCode("MT_REQUIRED");
		((DAOOperations) applicationContext.getBean("dao")).saveObject(required);
		Person person = new Person();
		CatastrophicDisability cd = new CatastrophicDisability();
		cd.setCatastrophicallyDisabled(Boolean.TRUE);
		person.setCatastrophicDisability(cd);
		// getInternalIncomeTests is not public; reflection returns the map in which the person
		// keeps its tests.
		Method internal = Person.class.getDeclaredMethod("getInternalIncomeTests");
		internal.setAccessible(true);
		Map tests = (Map) internal.invoke(person);
		// 2020 is the current MT with a CPET pharmacy copay status, 2021 is a future MT, and 2022
		// is a future CPET.
		IncomeTest current = test(tests, 2020, "MT", required, false);
		current.setPharmacyCoPayStatus(new IncomeTestStatus());
		current.getPharmacyCoPayStatus().setType((IncomeTestType) lookups.getByCode(IncomeTestType.class, "CPET"));
		test(tests, 2021, "MT", required, true);
		test(tests, 2022, "CPET", required, true);
		PersonService persons = (PersonService) applicationContext.getBean("personService");
		persons.save(person);
		Session session = SessionFactoryUtils.getSession((SessionFactory) applicationContext.getBean("sessionFactory"), false);
		session.flush();
		session.clear();

		ClinicalDeterminationService cds = (ClinicalDeterminationService) applicationContext.getBean("clinicalDeterminationService");
		cds.processCdForCleanup(person.getPersonEntityKey());
		session.flush();
		session.clear();
		person = persons.getPerson(person.getPersonEntityKey());
		current = person.getIncomeTest(new Integer(2020));
		// After cleanup, the current MT keeps MT_REQUIRED while its copay status becomes
		// NO_LONGER_APPLICABLE. The future MT becomes NO_LONGER_REQUIRED, and the future CPET
		// becomes NO_LONGER_APPLICABLE.
		assertEquals("NO_LONGER_APPLICABLE", current.getPharmacyCoPayStatus().getStatus().getCode());
		assertEquals("MT_REQUIRED", current.getStatus().getCode());
		assertEquals("NO_LONGER_REQUIRED", person.getIncomeTest(new Integer(2021)).getStatus().getCode());
		assertEquals("NO_LONGER_APPLICABLE", person.getIncomeTest(new Integer(2022)).getStatus().getCode());

		// The CD history gets two rows: not CD at t1 and CD at t2. The retired CD history gets a
		// single row at t1.
		Timestamp t1 = Timestamp.valueOf("2020-01-01 10:00:00"), t2 = Timestamp.valueOf("2020-02-01 10:00:00");
		Object id = person.getIdentifier();
		jdbcTemplate.update("insert into CATASTROPHIC_DISABILITY_H (CATASTROPHIC_DISABILITY_H_ID, PERSON_ID, IS_CD, RECORD_MODIFIED_DATE) values (?, ?, ?, ?)",
				new Object[] { 1, id, "N", t1 });
		jdbcTemplate.update("insert into CATASTROPHIC_DISABILITY_H (CATASTROPHIC_DISABILITY_H_ID, PERSON_ID, IS_CD, RECORD_MODIFIED_DATE) values (?, ?, ?, ?)",
				new Object[] { 2, id, "Y", t2 });
		jdbcTemplate.update("insert into RETIRED_CD_H (RETIRED_CD_H_ID, PERSON_ID, IS_CD, RECORD_MODIFIED_DATE) values (?, ?, ?, ?)", new Object[] { 1, id, "Y", t1 });
		// There are two CD change times. Asking at t2 gives the t1 row as the previous version, so
		// its flag is FALSE.
		assertEquals(2, cds.getClinicalDeterminationHistoryChangeTimes(person.getPersonEntityKey()).size());
		HistoricalInfo info = cds.getClinicalDeterminationHistoryByChangeTime(new ChangeEvent(t2, person.getPersonEntityKey()));
		assertEquals(Boolean.FALSE, ((CatastrophicDisability) info.getPreviousVersion()).isCatastrophicallyDisabled());
		// The single retired row yields one change time, and reading at t1 must return a current
		// version.
		assertEquals(1, cds.getRetiredCDHistoryChangeTimes(person.getPersonEntityKey()).size());
		assertNotNull(cds.getRetiredCDHistoryByChangeTime(new ChangeEvent(t1, person.getPersonEntityKey())).getCurrentVersion());
	}
}
