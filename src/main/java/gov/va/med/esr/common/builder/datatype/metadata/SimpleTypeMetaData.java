/*
 * Holds one value and no component array, so getComponent on it always returns "".
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * An HL7 data type of one value.
 */
public class SimpleTypeMetaData extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = 2950151370473337402L;

	private final String value;

	protected SimpleTypeMetaData(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
