package gov.va.med.fw.util;

/**
 * commons-lang StringUtils plus the few helpers the application adds.
 */
public class StringUtils extends org.apache.commons.lang.StringUtils {

	/**
	 * Null-safe compareTo; null sorts before any string.
	 */
	public static int compareTo(String s1, String s2) {
		if (s1 == null)
			return s2 == null ? 0 : -1;
		return s2 == null ? 1 : s1.compareTo(s2);
	}

	/**
	 * Escapes the characters HTML gives a meaning to (&amp; &lt; &gt; &quot; &#39;).
	 */
	public static String replaceHtmlEntities(String s) {
		if (s == null)
			return null;
		return replace(replace(replace(replace(replace(s, "&", "&amp;"), "<", "&lt;"), ">", "&gt;"), "\"", "&quot;"), "'", "&#39;");
	}
}
