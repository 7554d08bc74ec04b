/*
 * Extends AD with positions 7, 9 and 12. Positions 10 and 11 are not read, and position 12 comes
 * back as plain text.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 XAD (extended address).
 */
public class XAD extends AD {

	private static final long serialVersionUID = -3720958657989204912L;

	protected XAD(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static XAD create(String text, String delimiter) {
		return text == null ? null : new XAD(text, delimiter);
	}

	public ST getTypeCode() { return getST(7); }
	public ST getCountyParishCode() { return getST(9); }
	public ST getAddressValidityRange() { return getST(12); }
}
