/*
 * Reads address components by position through getComponent, so a missing component gives null and
 * an explicit HL7 null gives "".
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 AD (address).
 */
public class AD extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = 2671521945691753783L;

	protected AD(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static AD create(String text, String delimiter) {
		return text == null ? null : new AD(text, delimiter);
	}

	public ST getStreetAddress() { return getST(1); }
	public ST getOtherDesignation() { return getST(2); }
	public ST getCity() { return getST(3); }
	public ST getState() { return getST(4); }
	public ST getZipCode() { return getST(5); }
	public ST getCountryCode() { return getST(6); }
	/**
	 * Position 7 is not read here; XAD adds it as the type code.
	 */
	public ST getOtherGeographicDesignation() { return getST(8); }
}
