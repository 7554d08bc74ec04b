/*
 * Makes report failures a ServiceException, so code that handles service errors also catches them;
 * every constructor only passes its arguments to the parent.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.service.ServiceException;

/**
 * A report could not be built.
 */
public class ReportException extends ServiceException {

	private static final long serialVersionUID = -8104433325624420219L;

	public ReportException() {
		super();
	}

	public ReportException(String message) {
		super(message);
	}

	public ReportException(String message, Throwable cause) {
		super(message, cause);
	}

	public ReportException(Throwable cause) {
		super(cause);
	}
}
