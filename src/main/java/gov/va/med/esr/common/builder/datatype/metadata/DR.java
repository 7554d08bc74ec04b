/*
 * Splits the range at the component delimiter and keeps the subcomponent delimiter for its two
 * parts, each turned into a TS only when asked for.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 DR (date range): two TS, each split at the subcomponent delimiter.
 */
public class DR extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = 7730841569316409862L;

	private final String subComponentDelimiter;

	protected DR(String text, String delimiter, String subComponentDelimiter) {
		super(text, delimiter);
		this.subComponentDelimiter = subComponentDelimiter;
	}

	/**
	 * Null for null text.
	 */
	public static DR create(String text, String delimiter, String subComponentDelimiter) {
		return text == null ? null : new DR(text, delimiter, subComponentDelimiter);
	}

	public TS getStartDateTime() {
		// An empty part gives a null TS; an explicit "" gives a TS whose date time is "".
		return TS.create(getComponent(1), subComponentDelimiter);
	}

	public TS getEndDateTime() {
		return TS.create(getComponent(2), subComponentDelimiter);
	}
}
