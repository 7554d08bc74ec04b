/*
 * Writes rows straight into the history tables with jdbcTemplate, then asks the history DAOs for
 * change times and for the current and previous version at a chosen change. The helper t builds a
 * timestamp for a given day of the month. The days helper reduces a set of change events to their
 * two-digit day numbers, so both the order and the content of the set can be compared as one
 * string.
 */
package gov.va.med.esr.common.persistent;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.persistent.history.FinancialsHistoryDAO;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.FinancialsChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Change times from the *_H change SQL of HistoryChangeColumns, history by change time, financials per income year. */
public class HistoryDAOTest extends AppTestCase {

	/**
	 * The day is appended after a literal "0", so only days 1 to 9 form a valid timestamp. For
	 * example, t(3) yields day "03".
	 */
	private static Timestamp t(int day) {
		return Timestamp.valueOf("2020-01-0" + day + " 10:00:00");
	}

	/**
	 * Relies on the iteration order of the returned set. Characters 8 to 10 of Timestamp.toString
	 * are the day digits.
	 */
	private List days(Set events) {
		List days = new ArrayList();
		for (Iterator i = events.iterator(); i.hasNext();)
			days.add(((ChangeEvent) i.next()).getTimeStamp().toString().substring(8, 10));
		return days;
	}

	public void testEmailChangeTimesVersionsAndDeletes() throws Exception {
		String sql = "insert into EMAIL_H (EMAIL_H_ID, ADDRESS, EMAIL_ID, RECORD_MODIFIED_DATE, TRANSACTION_TYPE_CODE) values (?, ?, ?, ?, ?)";
		// Email 5 has four history rows on days 1 to 4 with codes I, U, U and D. Email 6 has a
		// single row on day 2.
		Object[][] rows = { { 1, "a@x", 5, t(1), "I" }, { 2, "a@x", 5, t(2), "U" }, { 3, "b@x", 5, t(3), "U" }, { 4, "b@x", 5, t(4), "D" },
				{ 5, "c@x", 6, t(2), "I" } };
		for (int i = 0; i < rows.length; i++)
			jdbcTemplate.update(sql, rows[i]);
		HistoryDAO dao = (HistoryDAO) applicationContext.getBean("emailHistoryDAO");
		EntityKey key = EntityKeyFactory.createEntityKey(new BigDecimal(5), Email.class);
		// Day 2 is expected to be missing: its update repeats the address of day 1. Email 6's row
		// is excluded because the key is 5.
		assertEquals("[01, 03, 04]", days(dao.getHistoryChangeTimes(key)).toString());

		HistoricalInfo info = dao.getHistoryByChangeTime(new ChangeEvent(t(3), key));
		assertEquals("b@x", ((Email) info.getCurrentVersion()).getAddress());
		assertEquals("a@x", ((Email) info.getPreviousVersion()).getAddress());
		// The first insert has no earlier version, so its previous version is null.
		assertNull(dao.getHistoryByChangeTime(new ChangeEvent(t(1), key)).getPreviousVersion());

		List deleted = dao.getDeletedEntities(Email.class);
		assertEquals(1, deleted.size());
		// The deleted entity is expected to carry the history row id 4 of the "D" row.
		assertEquals(new BigDecimal(4), ((Email) deleted.get(0)).getIdentifier());
	}

	public void testFinancialsHistoryOfOneIncomeYear() throws Exception {
		// PERSON_ID is fixed at 7 in the SQL. Income test 10 has rows for year 2020 on days 1 and
		// 3, and test 11 has a row for year 2021 on day 2.
		String sql = "insert into INCOME_TEST_H (INCOME_TEST_H_ID, INCOME_TEST_ID, PERSON_ID, INCOME_YEAR, NETWORTH, RECORD_MODIFIED_DATE) values (?, ?, 7, ?, ?, ?)";
		jdbcTemplate.update(sql, new Object[] { 1, 10, 2020, 100, t(1) });
		jdbcTemplate.update(sql, new Object[] { 2, 11, 2021, 200, t(2) });
		jdbcTemplate.update(sql, new Object[] { 3, 10, 2020, 300, t(3) });
		// Links one status history row to history row 3 only.
		jdbcTemplate.update("insert into INCOME_TEST_STATUS_H (INCOME_TEST_STATUS_H_ID, INCOME_TEST_H_ID) values (1, 3)");
		// read outside a transaction, as the DAO's callers do
		setComplete();
		// setComplete marks the test transaction to commit, so ending it keeps the inserted rows
		// for the DAO's reads instead of rolling them back.
		endTransaction();
		FinancialsHistoryDAO dao = (FinancialsHistoryDAO) applicationContext.getBean("financialsHistoryDAO");
		PersonIdEntityKeyImpl person = new PersonIdEntityKeyImpl(new BigDecimal(7));

		// The 2020 filter drops the day-2 row of year 2021, leaving days 1 and 3.
		Set events = dao.getHistoryChangeTimes(person, new Integer(2020));
		assertEquals("[01, 03]", days(events).toString());
		// The second event in iteration order is the day-3 change.
		FinancialsChangeEvent last = (FinancialsChangeEvent) new ArrayList(events).get(1);
		assertEquals(new Integer(2020), last.getIncomeYear());
		HistoricalInfo info = dao.getHistoryByChangeTime(last);
		// Net worth is 300 at day 3, and the previous version is the day-1 value of 100.
		assertEquals(300, ((IncomeTest) info.getCurrentVersion()).getNetWorth().intValue());
		assertEquals(100, ((IncomeTest) info.getPreviousVersion()).getNetWorth().intValue());

		IncomeTest test = new IncomeTest();
		test.setIdentifier(new BigDecimal(10));
		// For income test 10, the conversion base is expected to be history row 1, its earliest
		// row.
		assertEquals(new BigDecimal(1), dao.findConversionBaseTest(test).getIdentifier());
		// Status history exists only for history row 3, so row 1 gives an empty list.
		assertEquals(1, dao.getIncomeTestStatusesForIVMReversal(new BigDecimal(3)).size());
		assertTrue(dao.getIncomeTestStatusesForIVMReversal(new BigDecimal(1)).isEmpty());
	}
}
