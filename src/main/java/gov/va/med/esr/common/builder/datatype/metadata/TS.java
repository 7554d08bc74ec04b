/*
 * Splits time stamp text at the delimiter it was given. Only the first part, the date and time, is
 * exposed, and later parts are ignored.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 TS (time stamp; a component of a DR, so split at the subcomponent delimiter).
 */
public class TS extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -3470532647126757975L;

	protected TS(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static TS create(String text, String delimiter) {
		return text == null ? null : new TS(text, delimiter);
	}

	public ST getDateTime() { return getST(1); }
}
