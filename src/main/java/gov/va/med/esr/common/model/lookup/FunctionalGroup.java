/*
 * Defines the functional group lookup and a nested Code type with two constants, DQ and EE, plus a
 * typed getByCode for resolving strings.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for functional group.
 */
public class FunctionalGroup extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7871599160656952255L;

	public static final Code DQ = new Code("DQ");
	public static final Code EE = new Code("EE");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 261204352105468625L;

		/**
		 * The constructor is private, so DQ and EE are the only instances built in this file.
		 */
		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
