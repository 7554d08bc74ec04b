/*
 * Defines the income type lookup and a nested Code type whose single constant covers farm, ranch,
 * property or business income.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for income type.
 */
public class IncomeType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5572805644622640832L;

	/**
	 * The stored string FARM_RANCH_BUSINESS is shorter than the constant name, so compare through
	 * the constant.
	 */
	public static final Code INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME = new Code("FARM_RANCH_BUSINESS");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5686414295367330791L;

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
