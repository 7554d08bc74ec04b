package gov.va.med.esr.common.builder.comms;

/*
 * Use ProcessAlertException when something is wrong while processing one or more alert.
 */
public class ProcessAlertException extends Exception {
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible when this class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -2780285197195348766L;

	public ProcessAlertException() {
	}

	public ProcessAlertException(final String msg) {
		super(msg);
	}

	public ProcessAlertException(final String msg, final Throwable cause) {
		super(msg, cause);
	}
}
