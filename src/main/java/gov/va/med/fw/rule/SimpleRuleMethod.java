/*
 * Each method handles null itself, so rule code needs no null checks before calling it.
 * Comparisons give false on a null operand, while isEmpty and isNull give true. Only
 * isCalendarEqual throws. Dates are compared through java.util.Date, and calendars and parsing use
 * the JVM's default zone and locale.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * RuleMethod over plain Java: a null operand never satisfies a comparison. toDate(String) reads
 * MM/dd/yyyy; toDate(String, int) reads a java.text.DateFormat style (SHORT, MEDIUM, ...).
 */
public class SimpleRuleMethod implements RuleMethod {

	private static final long serialVersionUID = -3157412280370547633L;

	/**
	 * A null operand counts as absent: add(null, 5) is 5, and when both are null the result is
	 * null.
	 */
	public BigDecimal add(BigDecimal first, BigDecimal second) {
		return first == null ? second : second == null ? first : first.add(second);
	}

	public boolean isLessThan(BigDecimal first, BigDecimal second) {
		return first != null && second != null && first.compareTo(second) < 0;
	}

	/** @return percentage per cent of the operand */
	public BigDecimal percentageOf(BigDecimal operand, double percentage) {
		// For example, 200 at 15.5 gives 3100.0 / 100 = 31.0; division by 100 always ends, so the
		// exact divide never throws.
		return operand == null ? null : operand.multiply(BigDecimal.valueOf(percentage)).divide(BigDecimal.valueOf(100));
	}

	/**
	 * Unlike the comparisons, a null calendar here is a rule error and not a false result.
	 */
	public boolean isCalendarEqual(Calendar first, Calendar second, int calendarField) throws RuleException {
		if (first == null || second == null)
			throw new RuleException("Cannot compare a missing calendar");
		// Only the chosen field is compared, so with Calendar.YEAR any two days of the same year
		// are equal.
		return first.get(calendarField) == second.get(calendarField);
	}

	public boolean isEqual(Object first, Object second) {
		return ObjectUtils.equals(first, second);
	}

	/**
	 * compareTo ignores scale, so 5.00 equals 5.
	 */
	public boolean isEqual(BigDecimal first, int second) {
		return first != null && first.compareTo(BigDecimal.valueOf(second)) == 0;
	}

	public boolean isInRange(Integer operand, int min, int max) {
		return operand != null && operand.intValue() >= min && operand.intValue() <= max;
	}

	/**
	 * The check is done in double, so digits beyond double precision are lost.
	 */
	public boolean isInRange(BigDecimal operand, double min, double max) {
		return operand != null && operand.doubleValue() >= min && operand.doubleValue() <= max;
	}

	/**
	 * An empty part matches any non-null whole.
	 */
	public boolean isPartOf(String part, String whole) {
		return part != null && whole != null && whole.indexOf(part) >= 0;
	}

	public boolean isEmpty(Collection collection) {
		return collection == null || collection.isEmpty();
	}

	public boolean isLessThan(Integer first, int second) {
		return first != null && first.intValue() < second;
	}

	public boolean isGreaterThan(Integer first, int second) {
		return first != null && first.intValue() > second;
	}

	public boolean isNull(Object value) {
		return value == null;
	}

	/**
	 * The operands are swapped, so the null rule of isLessThan applies unchanged.
	 */
	public boolean isGreaterThan(BigDecimal first, BigDecimal second) {
		return isLessThan(second, first);
	}

	public boolean isGreaterThan(Integer first, Integer second) {
		return first != null && second != null && first.intValue() > second.intValue();
	}

	public boolean isGreaterThan(Integer first, BigDecimal second) {
		// The Integer is widened to BigDecimal, so 3 against 2.5 is true.
		return first != null && isGreaterThan(new BigDecimal(first.intValue()), second);
	}

	public boolean isGreaterThan(BigDecimal first, Integer second) {
		return second != null && isGreaterThan(first, new BigDecimal(second.intValue()));
	}

	/**
	 * Both ends are exclusive: a date equal to start or end gives false.
	 */
	public boolean isDateBetween(Date date, Date start, Date end) {
		return isAfter(date, start) && isBefore(date, end);
	}

	public boolean isSameDay(Date first, Date second) {
		return first != null && second != null && DateUtils.isSameDay(first, second);
	}

	public boolean isBefore(Date date, Date compare) {
		return date != null && compare != null && date.before(compare);
	}

	public boolean isAfter(Date date, Date compare) {
		return date != null && compare != null && date.after(compare);
	}

	public Calendar toCalendar(Date dateToConvert, TimeZone tz) {
		if (dateToConvert == null)
			return null;
		// A null zone falls back to the default time zone.
		Calendar calendar = tz == null ? Calendar.getInstance() : Calendar.getInstance(tz);
		calendar.setTime(dateToConvert);
		return calendar;
	}

	public Calendar toCalendar(Date dateToConvert) {
		return toCalendar(dateToConvert, null);
	}

	public Integer toInteger(Number d) {
		// intValue truncates, so 2.9 becomes 2.
		return d == null ? null : new Integer(d.intValue());
	}

	public Integer toInteger(int i) {
		return new Integer(i);
	}

	public Date toDate(String stringToConvert) throws ParseException {
		// A new format is made on each call because SimpleDateFormat cannot be shared between
		// threads.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		// Non-lenient parsing rejects month 13 instead of rolling it into the next year.
		format.setLenient(false);
		return format.parse(stringToConvert);
	}

	public Date toDate(String stringToConvert, int format) throws ParseException {
		// Uses the default locale and the format's default leniency; text that does not match
		// throws ParseException.
		return DateFormat.getDateInstance(format).parse(stringToConvert);
	}

	public Date getCurrentDate() {
		return new Date();
	}

	/** @return the name of the user logged in on this thread, or null */
	public String getLoggedInUser() {
		SecurityContext context = SecurityContextHelper.getSecurityContext();
		return context == null ? null : SecurityContextHelper.getUserName(context.getUserPrincipal());
	}

	public int getSize(Collection c) {
		// A null collection counts as size 0, matching isEmpty.
		return c == null ? 0 : c.size();
	}
}
