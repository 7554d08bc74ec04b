/*
 * Static date helpers built on commons-lang DateUtils, whose inherited truncate drives the
 * day-level comparisons. Calendars come from Calendar.getInstance, so they use the default time
 * zone and locale. The IgnoreTime comparisons cut both dates back to midnight before comparing
 * them.
 */
package gov.va.med.fw.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * commons-lang DateUtils plus calendar building and day-level comparisons. Months follow
 * java.util.Calendar (0 = January).
 */
public class DateUtils extends org.apache.commons.lang.time.DateUtils {

	public static Date getCurrentDate() {
		return new Date();
	}

	/**
	 * The calendar keeps the date's time of day, unlike the year/month/day builders below.
	 */
	public static Calendar createCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public static Calendar createCalendar(int year, int month) {
		return createCalendar(year, month, 1);
	}

	public static Calendar createCalendar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear() zeroes every field first, so the result is midnight with no hours or
		// milliseconds left over from the current time that getInstance filled in.
		calendar.clear();
		// For example, (2014, 4, 1) is 1 May 2014. Under the default lenient calendar,
		// out-of-range values roll over, so month 12 becomes January of the next year.
		calendar.set(year, month, day);
		return calendar;
	}

	/**
	 * @return the date the calendar gives after adding amount of the field
	 */
	public static Date getAddedDate(int field, int amount, Calendar calendar) {
		// Working on a clone leaves the caller's calendar unchanged.
		Calendar copy = (Calendar) calendar.clone();
		copy.add(field, amount);
		return copy.getTime();
	}

	public static String format(Date date, String pattern) {
		// A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
		return date == null ? null : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * @return year and first month of the date's quarter as yyyyMM, e.g. 201404 for May 2014
	 */
	public static String getQuarter(Date date) {
		Calendar calendar = createCalendar(date);
		// Integer division snaps the month to the first month of its quarter. May is 4, and 4 / 3
		// * 3 = 3, which is April and prints as 04.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
		return new SimpleDateFormat("yyyyMM").format(calendar.getTime());
	}

	public static boolean isBefore(Date date1, Date date2) {
		return date1.before(date2);
	}

	public static boolean isBeforeIgnoreTime(Date date1, Date date2) {
		return compareIgnoreTime(date1, date2) < 0;
	}

	public static boolean isAfterIgnoreTime(Date date1, Date date2) {
		return compareIgnoreTime(date1, date2) > 0;
	}

	public static boolean isEqualOrBeforeIgnoreTime(Date date1, Date date2) {
		return compareIgnoreTime(date1, date2) <= 0;
	}

	public static boolean isEqualOrAfterIgnoreTime(Date date1, Date date2) {
		return compareIgnoreTime(date1, date2) >= 0;
	}

	private static int compareIgnoreTime(Date date1, Date date2) {
		// Truncating to DATE zeroes hours through milliseconds, so 10:00 and 23:59 on the same day
		// compare as 0.
		return truncate(date1, Calendar.DATE).compareTo(truncate(date2, Calendar.DATE));
	}
}
