/*
 * Defines the combat pay type lookup and a nested Code type with two fixed constants, CZTE and
 * HFIDP, that callers compare lookup codes against.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for combat pay type.
 */
public class CombatPayType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5508542444783628683L;

	public static final Code CODE_COMBAT_ZONE_TAX_EXCLUSION = new Code("CZTE");
	public static final Code CODE_HOSTILE_FIRE_IMMINENT_DANGER = new Code("HFIDP");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 6694448261214798327L;

		private Code(String code)
		{
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			// Looks the string up through AbstractCode.getCode under Code.class and narrows the
			// result to Code.
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
