/*
 * ValueListException that carries the name of the missing capability next to its message and
 * cause.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * The search service of a value list lacks a capability the search needs.
 */
public class MissingCapabilityValueListException extends ValueListException {

	private static final long serialVersionUID = 3598921785406398244L;

	private String missingCapability;

	/**
	 * Mind the argument order: the message comes first, then the capability, then the cause.
	 */
	public MissingCapabilityValueListException(String message, String missingCapability, Throwable cause) {
		super(message, cause);
		this.missingCapability = missingCapability;
	}

	public String getMissingCapability() {
		return missingCapability;
	}
}
