/*
 * The data is an Object, so each implementation decides which types it accepts.
 */
package gov.va.med.fw.io;

/**
 * Gives the suffix appended to a file location, from data such as a date or an input file name.
 */
public interface FileNameAppender {

	public String getFileNameSuffix(Object data);
}
