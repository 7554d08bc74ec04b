/*
 * Adapts a library delimiter format to DelimitedFormat, keeping the delimiter string so callers
 * can read it back through getDelimiter.
 */
package gov.va.med.fw.io;

/**
 * Fields separated by a delimiter string, with no escaping.
 */
public class SimpleDelimiterFormat extends com.infomata.data.SimpleDelimiterFormat implements DelimitedFormat {

	/**
	 * Kept here because getDelimiter must return the same string handed to the superclass.
	 */
	private final String delimiter;

	public SimpleDelimiterFormat(String delimiter) {
		super(delimiter, null);
		this.delimiter = delimiter;
	}

	public String getDelimiter() {
		return delimiter;
	}
}
