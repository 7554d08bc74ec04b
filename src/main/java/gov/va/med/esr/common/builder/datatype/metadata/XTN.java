/*
 * Reads the number at position 1, the use code at 2 and the email address at 4; position 3 is not
 * read.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 XTN (extended telecommunication number).
 */
public class XTN extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -172237242060633201L;

	protected XTN(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static XTN create(String text, String delimiter) {
		return text == null ? null : new XTN(text, delimiter);
	}

	public ST getTelephoneNumber() { return getST(1); }
	public ST getUseCode() { return getST(2); }
	public ST getEmailAddress() { return getST(4); }
}
