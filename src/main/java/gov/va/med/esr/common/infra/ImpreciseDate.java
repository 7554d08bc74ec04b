/*
 * A date stored only as its standard-format string, which holds as many digits as the precision it
 * knows. Every constructor reduces its input to that string, and every other method reads back
 * from it. The calendar form fills unknown parts with their first value, and ordering uses that
 * instant with precision as the tie-breaker.
 */
package gov.va.med.esr.common.infra;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date known only to some precision: year, month, day, hour, minute or second. Its standard
 * format holds the known parts only, as yyyy[MM[dd[HH[mm[ss]]]]].
 */
public class ImpreciseDate implements Comparable, Serializable {

	private static final long serialVersionUID = -5312488712405417296L;

	/**
	 * Each prefix of this pattern, 4 + 2k characters long, formats or parses a date to one more
	 * unit of precision.
	 */
	private static final String FULL_FORMAT = "yyyyMMddHHmmss";

	/** Calendar fields in the order of the standard format. */
	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };

	/**
	 * The only state, so equality, hashing and ordering all derive from it. Its length is always
	 * 4, 6, 8, 10, 12 or 14.
	 */
	private final String standardFormat;

	/**
	 * A date precise to the second.
	 */
	public ImpreciseDate(Date date) {
		// Uses the default time zone and a 24-hour clock.
		this.standardFormat = new SimpleDateFormat(FULL_FORMAT).format(date);
	}

	/**
	 * Precise down to the last of year, month, day, hour, minute and second that is set in the
	 * calendar in an unbroken run; a cleared calendar with only year, month and day set gives a
	 * day-precise date.
	 */
	public ImpreciseDate(Calendar calendar) {
		// Counts the set fields from the year downward and stops at the first gap. For example,
		// after clear() and set(2005, 2, 7), YEAR, MONTH and DATE are set but HOUR_OF_DAY is not,
		// so known = 3.
		int known = 0;
		while (known < FIELDS.length && calendar.isSet(FIELDS[known]))
			known++;
		if (known == 0)
			throw new IllegalArgumentException("Calendar has no year set");
		// With known = 3 the pattern is the substring of length 8, "yyyyMMdd", so 7 March 2005
		// gives "20050307". A fully set calendar gives known = 6 and all 14 digits.
		this.standardFormat = new SimpleDateFormat(FULL_FORMAT.substring(0, 2 + 2 * known)).format(calendar.getTime());
	}

	/**
	 * Parses the standard format (4, 6, 8, 10, 12 or 14 digits) or M/d/yyyy and M/yyyy.
	 * @throws IllegalArgumentException if the value is not a valid date in one of those forms
	 */
	public ImpreciseDate(String value) {
		// A null or blank value falls through to the regex and is rejected with
		// IllegalArgumentException.
		String text = value == null ? "" : value.trim();
		String[] parts = text.split("/");
		// Slash forms are rewritten as year then padded month then padded day. For example,
		// "3/7/2005" becomes "2005" + "03" + "07" = "20050307", and "7/2005" becomes "200507".
		if (parts.length == 3)
			text = parts[2] + pad(parts[0]) + pad(parts[1]);
		else if (parts.length == 2)
			text = parts[1] + pad(parts[0]);
		// This allows 4 to 14 digits in steps of two. A part of three or more digits makes an odd
		// length and fails here.
		if (!text.matches("\\d{4}(\\d\\d){0,5}"))
			throw new IllegalArgumentException("Invalid imprecise date: " + value);
		SimpleDateFormat format = new SimpleDateFormat(FULL_FORMAT.substring(0, text.length()));
		// Strict parsing rejects values such as month 13 or 30 February. The parsed Date is
		// discarded, because only the check matters.
		format.setLenient(false);
		try {
			format.parse(text);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Invalid imprecise date: " + value);
		}
		// The validated text is stored as given, not reformatted.
		this.standardFormat = text;
	}

	private static String pad(String part) {
		// Only single digits are padded, so "12" stays "12".
		return part.length() == 1 ? "0" + part : part;
	}

	public String getStandardFormat() {
		return standardFormat;
	}

	public String toStandardFormat() {
		return standardFormat;
	}

	public boolean isMonthPrecise() {
		// A 6-character string (year and month) or longer is month precise.
		return standardFormat.length() >= 6;
	}

	public boolean isDayPrecise() {
		return standardFormat.length() >= 8;
	}

	/**
	 * @return a new calendar with the known parts, the unknown ones defaulted to the first month,
	 *         day, hour, minute and second
	 */
	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Walks the string two digits at a time after the 4-digit year. For "200503", i = 0 reads
		// "2005" as the year, and i = 1 reads "03" as month index 2 (March). The remaining fields
		// stay cleared and default to the first day at midnight.
		for (int i = 0, end = 4; end <= standardFormat.length(); i++, end += 2) {
			int value = Integer.parseInt(standardFormat.substring(i == 0 ? 0 : end - 2, end));
			// Calendar months start at 0, so the stored month is reduced by one.
			calendar.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
		}
		return calendar;
	}

	/**
	 * @return the date when it is day precise, else null
	 */
	public Date getDate() {
		// Year- or month-precise values give null rather than an invented day.
		return isDayPrecise() ? getCalendar().getTime() : null;
	}

	/**
	 * Earlier dates first; a date sorts before a more precise one at the same instant.
	 */
	public int compareTo(Object o) {
		ImpreciseDate other = (ImpreciseDate) o;
		int result = getCalendar().getTime().compareTo(other.getCalendar().getTime());
		// When the instants tie, the shorter string sorts first. For example, "2005" and "200501"
		// are both 1 January 2005, and the result is 4 - 6 = -2. A zero result therefore means the
		// same string, which keeps ordering consistent with equals.
		return result != 0 ? result : standardFormat.length() - other.standardFormat.length();
	}

	public boolean equals(Object o) {
		return o instanceof ImpreciseDate && standardFormat.equals(((ImpreciseDate) o).standardFormat);
	}

	public int hashCode() {
		return standardFormat.hashCode();
	}

	public String toString() {
		return standardFormat;
	}
}
