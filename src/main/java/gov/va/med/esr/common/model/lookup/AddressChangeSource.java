/*
 * Pairs the lookup entity with a nested type-safe Code class whose only constant is declared here.
 * The private constructor stops any other Code objects from being created outside this file.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for address change source.
 */
public class AddressChangeSource extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6044938792265347004L;

	public static final Code CODE_VAMC = new Code("VAMC");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 7495931474378356843L;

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
