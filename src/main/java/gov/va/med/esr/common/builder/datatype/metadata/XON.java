/*
 * Reads only the first component, the organization name, of text split at the component delimiter.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 XON (extended organization name).
 */
public class XON extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -3521289658049934810L;

	protected XON(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static XON create(String text, String delimiter, String subComponentDelimiter) {
		return text == null ? null : new XON(text, delimiter);
	}

	public ST getOrganizationName() { return getST(1); }
}
