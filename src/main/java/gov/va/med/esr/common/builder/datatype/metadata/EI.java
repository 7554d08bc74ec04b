/*
 * Reads an entity identifier as entity ID and namespace ID, the first two components; any further
 * components are ignored.
 */
package gov.va.med.esr.common.builder.datatype.metadata;

/**
 * HL7 EI (entity identifier).
 */
public class EI extends AbstractDataTypeMetaData {

	private static final long serialVersionUID = -651203574895259915L;

	protected EI(String text, String delimiter) {
		super(text, delimiter);
	}

	/**
	 * Null for null text.
	 */
	public static EI create(String text, String delimiter) {
		return text == null ? null : new EI(text, delimiter);
	}

	public ST getEntityID() { return getST(1); }
	public ST getNamespaceID() { return getST(2); }
}
