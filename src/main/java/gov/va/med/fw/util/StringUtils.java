/*
 * commons-lang StringUtils with three added helpers: a null-safe comparison, HTML unescaping and
 * array membership. Each one delegates to commons-lang or to String.compareTo.
 */
package gov.va.med.fw.util;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * commons-lang StringUtils plus the few helpers the application adds.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {

	/**
	 * Null-safe compareTo; null sorts before any string.
	 */
	public static int compareTo(String s1, String s2) {
		// Two nulls give 0. A null before a non-null gives -1 and the reverse gives 1. Otherwise
		// the result is String.compareTo's value, which can be any negative or positive number.
		if (s1 == null)
			return s2 == null ? 0 : -1;
		return s2 == null ? 1 : s1.compareTo(s2);
	}

	/**
	 * Replaces HTML entities by their characters, e.g. "&amp;" by "&" in a link written into a page.
	 */
	public static String replaceHtmlEntities(String s) {
		return StringEscapeUtils.unescapeHtml(s);
	}

	/**
	 * @return whether the array holds the string (null-safe)
	 */
	public static boolean contains(String[] values, String s) {
		// Elements are compared with equals, so a null s matches a null element, and a null array
		// gives false.
		return org.apache.commons.lang.ArrayUtils.contains(values, s);
	}
}
