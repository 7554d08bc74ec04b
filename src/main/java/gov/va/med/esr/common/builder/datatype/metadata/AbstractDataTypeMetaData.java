/*
 * Splits the text into a component array once, in the constructor; subclasses read positions
 * through getComponent and getST.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Base of the HL7 data types read from raw field text. A composite type splits its text at a
 * delimiter; its components follow the field rule: empty gives null, the HL7 explicit null ""
 * gives "", and every component of a composite that is itself "" is "".
 */
public abstract class AbstractDataTypeMetaData implements Serializable {

	private static final long serialVersionUID = -3416542519712376014L;

	private String[] components;

	protected AbstractDataTypeMetaData() {
	}

	protected AbstractDataTypeMetaData(String text, String delimiter) {
		// Empty text stores no components, so every getComponent call then returns "" rather than
		// null.
		this.components = text.length() == 0 ? null : split(text, delimiter);
	}

	protected static String[] split(String text, String delimiter) {
		// The delimiter is quoted so ^ or | count literally, and the limit -1 keeps trailing empty
		// parts, e.g. "a^^" gives three parts.
		return text.split(Pattern.quote(delimiter), -1);
	}

	/**
	 * Text of component n (from 1).
	 */
	protected String getComponent(int n) {
		if (components == null) {
			return "";
		}
		String value = n <= components.length ? components[n - 1] : "";
		// For "Doe^John", component 1 is Doe, and component 3, past the end, is null.
		return value.length() == 0 ? null : "\"\"".equals(value) ? "" : value;
	}

	protected ST getST(int n) {
		return ST.create(getComponent(n));
	}
}
