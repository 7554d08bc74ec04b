/*
 * Holds one segment's fields as split by HL7Message, which calls init before any getter; until
 * then the segment has no fields and the standard encoding. getField maps raw text to null, "" or
 * the value, and the delimiter getters read the message's encoding characters by position.
 */
package gov.va.med.fw.hl7;

/**
 * One segment of an HL7 v2 message: its fields as raw text and the encoding characters of the
 * message. Field n is numbered as in HL7 (MSH-1 is the field separator), field 0 is the segment ID.
 */
public class Segment {

	private static final String STANDARD_ENCODING = "^~\\&";

	private String[] fields = {};

	private String encodingCharacters = STANDARD_ENCODING;

	void init(String[] fields, String fieldSeparator, String encodingCharacters) {
		this.fields = fields;
		if ("MSH".equals(fields[0])) {
			// The split uses up MSH's separator, so it is put back as field 1. "MSH|^~\&|APP"
			// becomes ["MSH","|","^~\&","APP"], which makes getField(2) the encoding characters.
			this.fields = new String[fields.length + 1];
			this.fields[0] = fields[0];
			this.fields[1] = fieldSeparator;
			System.arraycopy(fields, 1, this.fields, 2, fields.length - 1);
		}
		this.encodingCharacters = encodingCharacters;
	}

	/**
	 * Raw text of field n: null when empty or absent, "" for the HL7 explicit null "".
	 */
	public String getField(int n) {
		String value = n < fields.length ? fields[n] : "";
		return value.length() == 0 ? null : "\"\"".equals(value) ? "" : value;
	}

	public String getComponentDelimiter() {
		return delimiter(0);
	}

	public String getRepeatDelimiter() {
		return delimiter(1);
	}

	public String getSubComponentDelimiter() {
		return delimiter(3);
	}

	private String delimiter(int i) {
		return String.valueOf((encodingCharacters.length() > i ? encodingCharacters : STANDARD_ENCODING).charAt(i));
	}
}
