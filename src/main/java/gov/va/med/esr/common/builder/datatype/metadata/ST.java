/*
 * Wraps one string value. create maps null text to null, and any other text, even empty, becomes
 * an ST.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 ST (string).
 */
public class ST extends SimpleTypeMetaData {

	private static final long serialVersionUID = -6263587618226738170L;

	public ST(String value) {
		super(value);
	}

	/**
	 * Null for null text.
	 */
	public static ST create(String text) {
		return text == null ? null : new ST(text);
	}
}
