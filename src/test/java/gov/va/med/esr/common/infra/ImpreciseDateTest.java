/*
 * Checks that ImpreciseDate keeps the precision of its input: a full day parses to an eight-digit
 * standard form and a Date, a month-and-year value has no Date and equals its six-digit compact
 * form, an impossible day is refused, and ordering compares the instant first and precision
 * second.
 */
package gov.va.med.esr.common.infra;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ImpreciseDateTest {

	@Test
	public void parsesToItsPrecision() {
		ImpreciseDate day = new ImpreciseDate("3/7/1950");
		assertEquals("19500307", day.getStandardFormat());
		assertEquals(new GregorianCalendar(1950, Calendar.MARCH, 7).getTime(), day.getDate());
		ImpreciseDate month = new ImpreciseDate("3/1950");
		assertTrue(month.isMonthPrecise() && !month.isDayPrecise());
		assertNull(month.getDate());
		assertEquals(month, new ImpreciseDate("195003"));

		Calendar calendar = Calendar.getInstance();
		// Clearing wipes the current time and every other field, so the calendar holds only the
		// day set next and can equal the value parsed from text.
		calendar.clear();
		calendar.set(1950, Calendar.MARCH, 7);
		assertEquals(day, new ImpreciseDate(calendar));
		try {
			new ImpreciseDate("2/30/1950");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void ordersByInstantThenPrecision() {
		ImpreciseDate year = new ImpreciseDate("1950"), month = new ImpreciseDate("195001"), earlier = new ImpreciseDate("19490101");
		// A year-only value and a month value that start at the same instant compare by precision,
		// and the coarser one sorts first.
		assertTrue(year.compareTo(month) < 0 && month.compareTo(year) > 0);
		assertTrue(earlier.compareTo(year) < 0);
		assertTrue(new ImpreciseDate("19500102").compareTo(month) > 0);
	}
}
