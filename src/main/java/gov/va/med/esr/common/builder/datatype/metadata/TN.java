/*
 * Keeps the phone number text whole, without splitting; create maps null text to null.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 TN (telephone number).
 */
public class TN extends SimpleTypeMetaData {

	private static final long serialVersionUID = 5817224093145580119L;

	public TN(String value) {
		super(value);
	}

	/**
	 * Null for null text.
	 */
	public static TN create(String text) {
		return text == null ? null : new TN(text);
	}
}
