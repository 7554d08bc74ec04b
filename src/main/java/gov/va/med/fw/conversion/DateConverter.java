/*
 * Converts a value to java.util.Date for BeanUtils: a Date passes through, and anything else is
 * trimmed text tried against each pattern in order. The constructor's default is returned when no
 * pattern reads all of the text, including when the text is blank.
 */
package gov.va.med.fw.conversion;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.Converter;

/**
 * BeanUtils converter to java.util.Date. Text is read in the first pattern that parses it whole;
 * blank or unreadable text gives the default value.
 */
public class DateConverter implements Converter {

	private static final String[] PATTERNS = { "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMdd" };

	private final Object defaultValue;

	public DateConverter(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Object convert(Class type, Object value) {
		if (value instanceof Date)
			return value;
		String text = value == null ? "" : value.toString().trim();
		for (int i = 0; i < PATTERNS.length && text.length() > 0; i++) {
			SimpleDateFormat format = new SimpleDateFormat(PATTERNS[i]);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			// A match must use up the whole text. For "01/02/2024 junk", the pattern "MM/dd/yyyy"
			// parses 10 characters, so the index 10 falls short of the length 15 and the match is
			// rejected.
			if (date != null && position.getIndex() == text.length())
				return date;
		}
		return defaultValue;
	}
}
