/*
 * Adds the delimiter to DataFormat, for code that needs to know it.
 */
package gov.va.med.fw.io;

/**
 * A format whose fields are separated by a delimiter.
 */
public interface DelimitedFormat extends DataFormat {

	public String getDelimiter();
}
