/*
 * Defines the workflow case type lookup with typed codes for three kinds of case.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for workflow case type.
 */
public class WkfCaseType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6956626050020144297L;

	/**
	 * Each stored string is the constant name minus the CODE_ prefix, e.g. CODE_PURPLE_HEART is
	 * stored as PURPLE_HEART.
	 */
	public static final Code CODE_APPLICATION_EXCEPTION = new Code("APPLICATION_EXCEPTION");
	public static final Code CODE_PURPLE_HEART = new Code("PURPLE_HEART");
	public static final Code CODE_VETERANS_ONLINE_APPLICATION = new Code("VETERANS_ONLINE_APPLICATION");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 449107219580638144L;

		/**
		 * Private, so adding a case type means adding a constant here.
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
