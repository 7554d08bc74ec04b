/*
 * Carries, besides the message, the name of the missing capability, which callers read with
 * getMissingCapability.
 */
package gov.va.med.fw.service;

/**
 * A service lacks the capability a call needs.
 */
public class MissingCapabilityException extends ServiceException {

	private static final long serialVersionUID = 6391508412274386322L;

	private String missingCapability;

	public MissingCapabilityException(String message, String missingCapability) {
		super(message);
		this.missingCapability = missingCapability;
	}

	public String getMissingCapability() {
		return missingCapability;
	}
}
