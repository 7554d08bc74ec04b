/*
 * Reads a coded element as identifier, text and coding system at positions 1 to 3, each an ST or
 * null by the shared component rule.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 CE (coded element).
 */
public class CE extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -2875293200062377941L;

	protected CE(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static CE create(String text, String delimiter) {
		return text == null ? null : new CE(text, delimiter);
	}

	public ST getID() { return getST(1); }
	public ST getText() { return getST(2); }
	public ST getCodingSystem() { return getST(3); }
}
