/*
 * Defines the income test type lookup and a nested Code type with two constants, one for the
 * co-pay exemption test and one for the means test.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for income test type.
 */
public class IncomeTestType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7557547439434747803L;

	/**
	 * The stored strings are abbreviations: CPET for the co-pay exemption test and MT for the
	 * means test.
	 */
	public static final Code CODE_CO_PAY_EXEMPTION_TEST = new Code("CPET");
	public static final Code CODE_MEANS_TEST = new Code("MT");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5618480630194046883L;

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
