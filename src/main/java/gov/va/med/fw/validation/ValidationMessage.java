/*
 * Serializable holder of a message key and its fill-in values, both set once in the constructor.
 */
package gov.va.med.fw.validation;

import java.io.Serializable;

/**
 * A validation message: the key of its text and the values filled into it.
 */
public class ValidationMessage implements Serializable {

	private static final long serialVersionUID = -1137318467493213335L;

	private final String key;
	private final Object[] values;

	public ValidationMessage(String key, Object[] values) {
		this.key = key;
		// The array is kept as given, not copied, so changes the caller makes later show through
		// getValues.
		this.values = values;
	}

	public String getKey() {
		return key;
	}

	public Object[] getValues() {
		return values;
	}
}
