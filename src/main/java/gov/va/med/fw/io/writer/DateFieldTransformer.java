/*
 * Formats Date field values as text with a configurable SimpleDateFormat pattern before they are
 * written, and passes every other value through unchanged.
 */
package gov.va.med.fw.io.writer;

import gov.va.med.fw.io.FieldTransformer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes dates in a pattern (default yyyyMMdd); other values pass unchanged.
 */
public class DateFieldTransformer implements FieldTransformer {

	private String dateFormat = "yyyyMMdd";

	public Object transformData(String fieldName, Object data) {
		// A new SimpleDateFormat is built on every call because the class is not thread safe; this
		// keeps one transformer usable from several threads. A null value is not a Date, so it is
		// returned as null.
		return data instanceof Date ? new SimpleDateFormat(dateFormat).format((Date) data) : data;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
