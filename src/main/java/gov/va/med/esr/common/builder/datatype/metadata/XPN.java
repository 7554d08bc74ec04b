/*
 * Extends PN with the name type code at position 7, after the six PN components.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 XPN (extended person name).
 */
public class XPN extends PN {

	private static final long serialVersionUID = 3102228744887297882L;

	protected XPN(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static XPN create(String text, String delimiter) {
		return text == null ? null : new XPN(text, delimiter);
	}

	public ST getTypeCode() { return getST(7); }
}
