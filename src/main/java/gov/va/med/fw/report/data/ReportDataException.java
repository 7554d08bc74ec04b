/*
 * A ReportException built only from a message, so callers that catch ReportException also get data
 * failures.
 */
package gov.va.med.fw.report.data;

import gov.va.med.fw.report.ReportException;

/**
 * The data of a report could not be got.
 */
public class ReportDataException extends ReportException {

	private static final long serialVersionUID = 5873021165436690373L;

	public ReportDataException(String message) {
		super(message);
	}
}
