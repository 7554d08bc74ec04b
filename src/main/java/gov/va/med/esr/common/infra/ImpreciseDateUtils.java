/*
 * Static helpers that convert between Date and ImpreciseDate, each passing null through as null.
 */
package gov.va.med.esr.common.infra;

import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between Date and ImpreciseDate.
 */
public final class ImpreciseDateUtils {

	private ImpreciseDateUtils() {
	}

	/**
	 * @return the date with its unknown parts defaulted (January, the first, midnight), or null
	 */
	public static Date getDateWithDefault(ImpreciseDate date) {
		// Relies on getCalendar, which fills the unknown parts with their first values.
		return date == null ? null : date.getCalendar().getTime();
	}

	/**
	 * @return a day-precise date of the given date, or null
	 */
	public static ImpreciseDate createImpreciseDateWithoutTime(Date date) {
		if (date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar day = Calendar.getInstance();
		day.clear();
		// A cleared calendar with only year, month and day set makes the Calendar constructor stop
		// at three fields. The result is always 8 digits, and the time of day is dropped in the
		// default time zone.
		day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		return new ImpreciseDate(day);
	}
}
