package gov.va.med.fw.rule;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides convenience methods for rules such as extended arithmetic
 * functionality and common conversion functions.
 * 
 */
public interface RuleMethod extends Serializable {

	/**
	 * Adds two java.math.BigDecimal operands
	 * 
	 * @param first operand
	 * @param second operand
	 * @return result
	 */
	public BigDecimal add(BigDecimal first, BigDecimal second);

	/**
	 * Determines <b>first</b> is less than <b>second</b>.
	 * 
	 * <p>
	 * 
	 * @param first operand
	 * @param second operand
	 * @return if the first operand is less than the second, false otherwise.
	 */
	public boolean isLessThan(BigDecimal first, BigDecimal second);

	/**
	 * Determines the percentage of <b>operand</b>.
	 * 
	 * <p>
	 * 
	 * @param operand to use percentage of
	 * @param percentage to use
	 * @return percentage of operand
	 */
	public BigDecimal percentageOf(BigDecimal operand, double percentage);

	/**
	 * Compare <b>first</b> calendar to <b>second</b> calendar on
	 * <b>calendarField</b>.
	 * 
	 * <p>
	 * 
	 * @param first calendar
	 * @param second calendar
	 * @param calendarField - see java.util.Calendar
	 * @return if the first calendar is equal to the second on the specified
	 * calendar field
	 * @throws RuleException if the calendars cannot be compared
	 * 
	 * @see java.util.Calendar
	 */
	public boolean isCalendarEqual(Calendar first, Calendar second, int calendarField)
			throws RuleException;

	/**
	 * Determine if <b>first</b> is equal to <b>second</b>.
	 * 
	 * <p>
	 * 
	 * @param first object
	 * @param second object
	 * @return if the first operand is equal to the second.
	 */
	public boolean isEqual(Object first, Object second);

	/**
	 * Determine if a java.math.BigDecimal is equal to value.
	 * 
	 * <p>
	 * 
	 * @param first operand
	 * @param second operand
	 * @return if the first operand is equal to the second.
	 */
	public boolean isEqual(BigDecimal first, int second);

	/**
	 * Determine if an integer is inbetween the <b>min</b> and <b>max</b>
	 * range.
	 * 
	 * <p>
	 * 
	 * @param operand that has min and max range applied
	 * @param min range number
	 * @param max range number
	 * @return operand is inbetween the min and max range
	 */
	public boolean isInRange(Integer operand, int min, int max);

	/**
	 * Determine if a java.math.BigDecimal is inbetween the <b>min</b> and <b>max</b>
	 * range.
	 * 
	 * <p>
	 * 
	 * @param operand that has min and max range applied
	 * @param min range number
	 * @param max range number
	 * @return operand is inbetween the min and max range
	 */
	public boolean isInRange(BigDecimal operand, double min, double max);

	/**
     * Determine if a <b>part</b> string is part of the the <b>whole</b>
     * string.
     * 
     * <p>
     * 
     * @param part
     * @param whole
     * @return if the part string is part of the whole string.
     */
	public boolean isPartOf(String part, String whole);

	/**
	 * Determine if a collection empty
	 * 
	 * <p>
	 * 
	 * @param collection the collection to check
	 * @return true if the collection is null or empty, false otherwise.
	 */
	public boolean isEmpty(Collection collection);

	/**
     * Determine if first number is less than <b>second</b> number.
     * 
     * <p>
     * 
     *
     * @param first number
     * @param second operand to compare
	 * @return first number is less than <b>second</b> number
	 */
	public boolean isLessThan(Integer first, int second);
	
    /**
     * Determine if first number is greater than <b>second</b> number.
     * 
     * <p>
     * 
     *
     * @param first number
     * @param second operand to compare
	 * @return first number is greater than <b>second</b> number
	 */
	public boolean isGreaterThan(Integer first, int second);

	/**
	 * Determine if <b>value<b> is null.
	 * 
	 * <p>
	 * 
	 * @param value object
	 * @return true if the value object is null, false otherwise.
	 */
	public boolean isNull(Object value);
	
	/**
	 * Determine if <b>first</b> number is greater than <b>second<b> number.
	 * 
	 * <p>
	 * 
	 * @param first numeric value
	 * @param second numeric value
	 * @return true if the first value is greater than the second, false otherwise.
	 */
	public boolean isGreaterThan(BigDecimal first, BigDecimal second);
	
	/**
	 * Determine if <b>first</b> number is greater than <b>second<b> number.
	 * 
	 * <p>
	 * 
	 * @param first numeric value
	 * @param second numeric value
	 * @return true if the first value is greater than the second, false otherwise.
	 */
	public boolean isGreaterThan(Integer first, Integer second);
	
	/**
	 * Determine if <b>first</b> number is greater than <b>second<b> number.
	 * 
	 * <p>
	 * 
	 * @param first numeric value
	 * @param second numeric value
	 * @return true if the first value is greater than the second, false otherwise.
	 */
	public boolean isGreaterThan(Integer first, BigDecimal second);
	
	/**
	 * Determine if <b>first</b> number is greater than <b>second<b> number.
	 * 
	 * <p>
	 * 
	 * @param first numeric value
	 * @param second numeric value
	 * @return true if the first value is greater than the second, false otherwise.
	 */
	public boolean isGreaterThan(BigDecimal first, Integer second);
	
	/**
	 * Determine if <b>date</b> is after <b>start</b> and before <b>end</b>.
	 * 
	 * <p>
	 * 
	 * @param date to evaluate
	 * @param start date
	 * @param end date
	 * 
	 * @return true if <b>date</b> is after <b>start</b> and before <b>end</b>
	 */
	public boolean isDateBetween(Date date, Date start, Date end);
	
	/**
	 * Determines if <b>first</b> date is on the same day of <b>second</b> date.
	 * 
	 * <p>
	 * 
	 * @param first date
	 * @param second 
	 * @return if the first date is on the same day of the second date
	 */

	public boolean isSameDay(Date first,
			Date second);
	
	/**
	 * Determine if <b>date</b> is before date <b>compare</b>
	 * 
	 * <p>
	 * 
	 * @param date to evaluate
	 * @param compare to evaluate
	 * 
	 * @return true if <b>date</b> is before <b>compare</b>
	 */
	public boolean isBefore(Date date, Date compare);
	
	/**
	 * Determine if <b>date</b> is after date <b>compare</b>
	 * 
	 * <p>
	 * 
	 * @param date to evaluate
	 * @param compare to evaluate
	 * 
	 * @return true if <b>date</b> is after <b>compare</b>
	 */
	public boolean isAfter(Date date, Date compare);
	
	/**
	 * Convert java.util.Date to a java.util.Calendar.
	 * 
	 * <p>
	 * 
	 * @param dateToConvert date to convert
	 * @param tz time zone
	 * 
	 * @return Calendar with TimeZone set.
	 */
	public Calendar toCalendar(Date dateToConvert, TimeZone tz);
	
	/**
	 * Convert java.util.Date to a java.util.Calendar.
	 * 
	 * <p>
	 * 
	 * @param dateToConvert date to convert
	 * 
	 * @return Calendar for the date.
	 */
	public Calendar toCalendar(Date dateToConvert);
	
	
	/**
	 * Convert a java.lang.Number to a java.lang.Integer.
	 * 
	 * <p>
	 * 
	 * @param d number to convert
	 * 
	 * @return java.lang.Integer converted number
	 */
	public Integer toInteger(Number d);
	
	/**
	 * Convert an int to a java.lang.Integer.
	 * 
	 * <p>
	 * 
	 * @param i number to convert
	 * 
	 * @return java.lang.Integer integer
	 */
	public Integer toInteger(int i);

	/**
	 * Convert a string to a java.util.Date.
	 * 
	 * <p>
	 * 
	 * @param stringToConvert to convert
	 * 
	 * @return java.util.Date after conversion
	 * @throws ParseException if error occurs converting string to date
	 */
	public Date toDate(String stringToConvert) throws ParseException;
	
	/**
	 * Convert a string to a java.util.Date.
	 * 
	 * <p>
	 * 
	 * @param stringToConvert to convert
	 * @param format date format
	 * 
	 * @return java.util.Date after conversion
	 * @throws ParseException if error occurs converting string to date
	 */
	public Date toDate(String stringToConvert,int format) throws ParseException;

	/**
	 * Return the current date.
	 * 
	 * <p>
	 * 
	 * @return current date on the system clock
	 */
	public Date getCurrentDate();
	
	/**
     * Return the current user
     * 
     * <p>
     * 
     * @return current user logged in 
     */
	public String getLoggedInUser();
	
	/**
	 * Return the size of the collection.
	 * 
	 * <p>
	 * 
	 * @param c the collection
	 * @return size of the collection param
	 */
	public int getSize(Collection c);
}
