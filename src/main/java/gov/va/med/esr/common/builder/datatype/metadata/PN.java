/*
 * Reads person name components in this order: family, given, middle, suffix, prefix and degree, at
 * positions 1 to 6, each by the shared component rule.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 PN (person name).
 */
public class PN extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -3026239342489546536L;

	protected PN(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static PN create(String text, String delimiter) {
		return text == null ? null : new PN(text, delimiter);
	}

	/**
	 * A PN from a name text rebuilt by its parent type.
	 */
	public static PN createForParent(String text, String delimiter) {
		// Does exactly what create does; a parent type gets no extra handling.
		return create(text, delimiter);
	}

	public ST getFamilyName() { return getST(1); }
	public ST getGivenName() { return getST(2); }
	public ST getMiddleName() { return getST(3); }
	public ST getSuffix() { return getST(4); }
	public ST getPrefix() { return getST(5); }
	public ST getDegree() { return getST(6); }
}
