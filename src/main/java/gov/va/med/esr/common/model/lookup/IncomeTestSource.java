/*
 * Defines the income test source lookup and a nested Code type whose one constant, HEC, names that
 * source.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for income test source.
 */
public class IncomeTestSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 528104989923248236L;

	public static final Code CODE_HEC = new Code("HEC");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 8419103437731238085L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Resolves through AbstractCode.getCode under Code.class, then narrows the result to
			// Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
