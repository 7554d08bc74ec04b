/*
 * Lookup constants for the kind of row change, each stored and compared by its one-letter code.
 */
package gov.va.med.fw.model.lookup;

/**
 * The kind of change a transaction made to a row.
 */
public class TransactionType extends AbstractSimpleLookup {

	private static final long serialVersionUID = -6059402599958917341L;

	/**
	 * Built once when the class initializes; the private constructor allows no other instances.
	 */
	public static final TransactionType INSERT = new TransactionType("I");
	public static final TransactionType UPDATE = new TransactionType("U");
	public static final TransactionType DELETE = new TransactionType("D");

	private TransactionType(String code) {
		super(code);
	}
}
