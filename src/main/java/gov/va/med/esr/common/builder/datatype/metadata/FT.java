/*
 * Unlike the composite types, splits at the repeat delimiter and keeps each repetition's text as
 * it is, with no null rule; e.g. "a~~b" split at ~ gives three FT values.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 FT (formatted text), one per repetition, raw.
 */
public class FT extends SimpleTypeMetaData {

	private static final long serialVersionUID = -1092851706342953128L;

	public FT(String value) {
		super(value);
	}

	/**
	 * The repetitions of the text, or null for null text.
	 */
	public static FT[] create(String text, String repeatDelimiter) {
		if (text == null) {
			return null;
		}
		String[] parts = split(text, repeatDelimiter);
		FT[] result = new FT[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = new FT(parts[i]);
		}
		return result;
	}

	public String getDataString() {
		return getValue();
	}
}
