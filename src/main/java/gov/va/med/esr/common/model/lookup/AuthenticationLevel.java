/*
 * Lookup entity for authentication level with two predefined codes held in a nested type-safe Code
 * class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for authentication level.
 */
public class AuthenticationLevel extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 2018536991460438796L;

	/**
	 * Unlike most lookups here, these constants lack the CODE_ prefix; refer to them by these
	 * names.
	 */
	public static final Code ANONYMOUS = new Code("ANONYMOUS");
	public static final Code DS_LOGON_LEVEL_1 = new Code("DSLOGON1");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 3322094283167280775L;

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
