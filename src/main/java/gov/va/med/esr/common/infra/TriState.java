/*
 * A three-valued flag built on the commons-lang Enum.
 */
package gov.va.med.esr.common.infra;

import org.apache.commons.lang.enums.Enum;

/**
 * A yes/no answer that may also be unknown; the names are the HL7 values T, F and U.
 */
public final class TriState extends Enum {

	private static final long serialVersionUID = 2405386467186137645L;

	public static final TriState TRUE = new TriState("T");
	public static final TriState FALSE = new TriState("F");
	public static final TriState UNKNOWN = new TriState("U");

	/**
	 * Private, so the three constants are the only instances.
	 */
	private TriState(String name) {
		super(name);
	}
}
