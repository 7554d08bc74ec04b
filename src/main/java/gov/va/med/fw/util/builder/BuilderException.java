/*
 * Service exception for build failures, in message-only and message-with-cause forms.
 * AbstractBuilder wraps reflection and build errors in it.
 */
package gov.va.med.fw.util.builder;

import gov.va.med.fw.service.ServiceException;

/**
 * A builder could not build its output.
 */
public class BuilderException extends ServiceException {

	private static final long serialVersionUID = 3406412284187394497L;

	public BuilderException(String message) {
		super(message);
	}

	public BuilderException(String message, Throwable cause) {
		super(message, cause);
	}
}
