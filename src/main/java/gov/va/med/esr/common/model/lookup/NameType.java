/*
 * Defines the name type lookup, distinguishing alias from legal names through two typed codes.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for name type.
 */
public class NameType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5955059778480011007L;

	public static final Code ALIAS_NAME = new Code("A");
	public static final Code LEGAL_NAME = new Code("L");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8348500101332512844L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Gives callers a Code without a cast of their own; a returned object of another class
			// would fail here with ClassCastException.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
